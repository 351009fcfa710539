/*
 * Screen for the pictures of a case, shown as a three-column grid where, in edit mode, position 0
 * is an add tile and not a picture. Tapping the tile offers camera or album through ImagePicker;
 * the chosen picture is compressed, sent to addCaseImage as base64, and the server's entity is
 * appended to images. Tapping any other cell opens BigImageActivity, whose result can replace the
 * whole list. Pressing back strips the add tile and returns images to the caller as RESULT_IMAGES,
 * answering the REQUEST_IMG request made by startActivity.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 新建案例
 */

public class AddCaseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Result code set in onBackPressed; callers check for it together with REQUEST_IMG.
     */
    public static final int RESULT_IMAGES = 1;
    /**
     * Request code used by startActivity, so the calling activity can tell this screen's result
     * apart.
     */
    public static final int REQUEST_IMG = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog progressDialog;
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private AddCaseAdapter adapter;

    public static void startActivity(Activity act, ArrayList<CommonDetailData.UploadImageEntity> images, boolean isNeedDel) {
        Intent intent = new Intent(act, AddCaseActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeedDel);
        act.startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Read from the "isNeedDel" extra; when true, index 0 of images is the add tile, and every
     * index shift below depends on it.
     */
    private boolean isNeedEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcase;
    }

    @Override
    protected void init() {
        // The list may be null when the caller passes none; an empty one is made then, so the
        // adapter puts the add tile into the same list this screen keeps and returns.
        images = getIntent().getParcelableArrayListExtra("images");
        if (images == null) images = new ArrayList<>();
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh is turned off; the layout is used only for its look.
        swipeRefreshLayout.setEnabled(false);

        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setHasFixedSize(true);
        adapter = new AddCaseAdapter(images, this, isNeedEdit);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Request 100 is the picker started from onItemClick; the select limit is 1, so only
            // the first item is uploaded.
            if (requestCode == 100 && resultCode == 1004) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null) {
                    addImage(imageItems.get(0));
                }
            }
            if (requestCode == 1003 && resultCode == 1005) {
                ArrayList<CommonDetailData.UploadImageEntity> list = data.getParcelableArrayListExtra("images");
                // The returned list has no add tile, so one is put back at index 0 in edit mode to
                // keep the grid layout the same.
                if (isNeedEdit) {
                    list.add(0, new CommonDetailData.UploadImageEntity());
                }
                adapter.setNewData(list);
                images = list;
            }
        }
    }

    private ArrayList<ImageItem> imageItems;

    /**
     * Compression runs first; the progress dialog opens on its start and closes either when the
     * upload finishes or when compression fails.
     */
    private void addImage(ImageItem item) {
        Log.i("test", item.name + item.size + item.path + item.height + item.width + item.addTime);
        ImageLoadUtil.toCompress(this, item, new OnCompressListener() {
            @Override
            public void onStart() {
                // Created once and reused for later uploads.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(AddCaseActivity.this);
                }
                progressDialog.show();
            }

            @Override
            public void onSuccess(File file) {
                Log.i("test", file.getPath() + "-----" + file.length() + "-------" + file.getName());
                String base64 = ImageLoadUtil.bitmapToString(file.getAbsolutePath());
                OkGo.<CommonDetailData.UploadImageEntity>post(HttpConfig.BASEURL + "/addCaseImage")
                        .tag(AddCaseActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("uploadFileData", base64)
                        .params("fileName", getRandomFileName())
                        .execute(new SimpleJsonCallBack<CommonDetailData.UploadImageEntity>() {

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish runs after success or failure, so the dialog closes in
                                // both cases.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(Response<CommonDetailData.UploadImageEntity> response) {
                                Toast.makeText(AddCaseActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                CommonDetailData.UploadImageEntity entity = response.body();
                                if (images == null) {
                                    images = new ArrayList<CommonDetailData.UploadImageEntity>();
                                }
                                // The new picture is added at the end of the list, after the add
                                // tile, and the adapter is handed the list again to redraw.
                                images.add(entity);
                                adapter.setNewData(images);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            // random1 lies in 10000..99999; since a long plus an int is added before the string is
            // joined, time 1000 and random 12345 give "13345.jpg".
            public String getRandomFileName() {
                int random1 = (int) (Math.random() * 90000) + 10000;
                long random2 = (new Date()).getTime();
                return random2 + random1 + ".jpg";
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isNeedEdit) {//可编辑时  images的第一项为新增item
            // The add tile is removed so the caller receives only real pictures.
            images.remove(0);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(RESULT_IMAGES, intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode position 0 is the add tile and opens the camera-or-album menu.
        if (isNeedEdit && position == 0) {
            List<String> menus = new ArrayList<>();
            menus.add("拍照");
            menus.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机

                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent1 = new Intent(AddCaseActivity.this, ImageGridActivity.class);
                            // The "TAKE" extra is how the camera choice differs from the album
                            // choice; both use request 100.
                            intent1.putExtra("TAKE", true);
                            startActivityForResult(intent1, 100);

                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(AddCaseActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                            break;
                        default:
                            break;
                    }
                }
            }, menus);
        } else {
            // In edit mode the position is shifted down by one, since position 0 is the add tile.
            if (isNeedEdit) {
                BigImageActivity.startActivity(this, images, isNeedEdit, position - 1);
            } else {
                BigImageActivity.startActivity(this, images, isNeedEdit, position);
            }

        }
    }
}
