/*
 * Lists the education files that arrive in an EducationEvent and opens a tapped file from the
 * download folder on external storage. If the file is not there yet, it is first downloaded into
 * that folder while a progress dialog shows. The files field is shared by the event handler,
 * initViews and the click handler. An event that arrives before the views exist only sets the
 * field, and initViews later hands that list to the adapter. The EventBus subscription runs from
 * onCreate to onDestroy.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseFragment;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EducationFileAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.FileUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//基地教育 -- 文件

public class EducationFileFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Stays null until the first EducationEvent. onItemClick indexes this same list with the
     * adapter position.
     */
    List<EducationEntity.FilesBean> files;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private EducationFileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introductionmoments;
    }

    @Override
    protected void initViews(View parentView) {
        adapter = new EducationFileAdapter(files);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        adapter.setNewData(files);
        adapter.bindToRecyclerView(recycleView);
        // The empty layout shows while the list has no items, including before any event has set
        // files.
        adapter.setEmptyView(R.layout.empty_education);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in initViews means an event posted before the views exist
        // is still stored in files.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleData(EducationEvent event){
        // POSTING runs on the poster's thread, and setNewData touches views, so the event has to
        // be posted from the main thread.
        files = event.infoBean.files;
        if (adapter != null){
            adapter.setNewData(files);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final File downloadDir = new File(Environment.getExternalStorageDirectory() + "/download");
        final File file = new File(downloadDir,files.get(position).fileName);
        // The name must resolve inside the download folder. For example, "../a.pdf" becomes a path
        // one level above download, fails the prefix test and only shows the failure toast.
        if (!isInsideDir(downloadDir, file)){
            ToastUtil.showToast("文件打开失败");
            return;
        }
        // A file already in the folder is opened as is and is not downloaded again.
        if (file.exists()){
            FileUtil.openFile(getActivity(),file,files.get(position).fileName);
        }else {
            final ProgressDialog pd; //进度条对话框
            pd = new ProgressDialog(getActivity());
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载");
            pd.setCanceledOnTouchOutside(false);

            // FileCallback writes into the same folder under the same name, so the file object
            // built above points at the finished download. tag(this) groups the request under this
            // fragment.
            OkGo.<File>get(files.get(position).filePath).tag(this).execute(new FileCallback(Environment.getExternalStorageDirectory() + "/download",files.get(position).fileName) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    pd.show();
                }

                @Override
                public void onSuccess(Response<File> response) {
                    pd.dismiss();
                    FileUtil.openFile(getActivity(),file,files.get(position).fileName);
                }

                @Override
                public void onError(Response<File> response) {
                    pd.dismiss();
                    ToastUtil.showToast("文件打开失败");
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                }

                @Override
                public void downloadProgress(Progress progress) {
                    pd.setMax(100);
                    // fraction runs from 0 to 1. For example, 0.375 becomes 37.5, and the int cast
                    // truncates it to 37 on a maximum of 100.
                    pd.setProgress((int) ((float)progress.fraction * 100));
                }
            });

        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder sharing the prefix from matching. For
            // example, ".../download2/x" does not start with ".../download/".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If the canonical path cannot be resolved, the file counts as outside the folder, so
            // opening is refused.
            return false;
        }
    }
}
