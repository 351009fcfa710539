/*
 * Shows the user's uploaded form images for one department in a four-column grid and lets the user
 * add an image by camera or album. The department id arrives in the launching intent and is sent
 * with every request. onRefresh loads the image list from the server and rebuilds allImageList for
 * the adapter. Tapping the add cell opens a chooser, and the picked image returns through
 * onActivityResult to addImage. addImage compresses it, posts it as base64 and calls onRefresh
 * again on success. Tapping an image opens the large-image screen with imageslist; a preview
 * result rebuilds the grid from the returned list.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.UploadFormEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.ImagePickerAdapter;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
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
import java.util.Random;

import top.zibin.luban.OnCompressListener;

public class UpLoadFormActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * onItemClick treats this position as the add cell rather than an image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the image picker; onActivityResult only accepts picker items for this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onActivityResult accepts a preview result only when it comes with this request code and
     * result code 100.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ImagePickerAdapter adapter;
    /**
     * Server image records from the last refresh or preview result; passed whole to the
     * large-image screen, so a tap before the first load succeeds passes null.
     */
    private ArrayList<UploadFormEntity.ImageData> imageslist;
    /**
     * Picker selection limit; addImage uploads only the first picked item anyway.
     */
    private static final int MAX_IMG_COUNT = 1;
    ArrayList<ImageItem> formNetImageList = new ArrayList<ImageItem>();
    /**
     * Grid data: each rebuild assigns a new list and hands it over with adapter.setImages instead
     * of mutating this one.
     */
    ArrayList<ImageItem> allImageList = new ArrayList<ImageItem>();
    /**
     * Last picker result; only its first item is uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Created lazily on the first compression start and re-shown on later uploads.
     */
    private Dialog progressDialog;//上传图片时的加载条

    private String deptFlow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    @Override
    protected void init() {
        // Department id sent with both requests; null if the activity was started without the
        // extra.
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    /**
     * Launch helper that puts the department id under the key init reads.
     */
    public static void startActivity(Activity activity, String deptFlow) {
        Intent intent = new Intent(activity, UpLoadFormActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    private void initTitle() {
        tvTitle.setText(R.string.uploadform);
    }

    /**
     * 展示dialog
     */

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void initViews() {
        // The adapter must exist before onRefresh's callback calls setImages on it.
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load comes from initData rather than a swipe, so the spinner is switched on
        // here and switched off in onFinish.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setHasFixedSize(true);
        adapter = new ImagePickerAdapter(this, allImageList);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // GET viewImage for this user and department; the activity tag lets OkGo requests be
        // cancelled by tag.
        OkGo.<UploadFormEntity>get(HttpConfig.BASEURL + "/viewImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .execute(new SimpleJsonCallBack<UploadFormEntity>() {
                    @Override
                    public void onSuccess(Response<UploadFormEntity> response) {

                        // Only each record's imageUrl is copied, into ImageItem.path, so the grid
                        // knows nothing else about the image.
                        imageslist = (ArrayList<UploadFormEntity.ImageData>) response.body().images;
                        //转化
                        allImageList = new ArrayList<ImageItem>();
                        for (UploadFormEntity.ImageData s : imageslist) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = s.imageUrl;
                            allImageList.add(imageItem);
                        }
                        adapter.setImages(allImageList);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so the spinner always stops.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell offers two options: option 0 opens the camera directly, option 1 opens the
        // album grid.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT);
                            Intent intent = new Intent(UpLoadFormActivity.this, ImageGridActivity.class);
                            // EXTRAS_TAKE_PICKERS makes the picker start with the camera instead
                            // of the album grid.
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT);
                            Intent intent1 = new Intent(UpLoadFormActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }

                }
            }, names);
        } else {
            // Any other position is an image; the full record list and the tapped index go to the
            // large-image screen.
            CKFormBigImgActivity.startActivity(this, imageslist, true, position, deptFlow);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results come back with RESULT_CODE_ITEMS; the item list is read from
        // EXTRA_RESULT_ITEMS.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // With a limit of one, only index 0 is uploaded; an empty list would throw
                    // here.
                    addImage(images.get(0));
                }
            }
        } else if (resultCode == 100) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Same conversion as onRefresh, run on the list returned by the preview screen.
                imageslist = data.getParcelableArrayListExtra("images");
                if (imageslist != null) {
                    allImageList = new ArrayList<ImageItem>();
                    for (UploadFormEntity.ImageData s : imageslist) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = s.imageUrl;
                        allImageList.add(imageItem);
                    }
                    adapter.setImages(allImageList);
                }
            }
        }
    }

    /**
     * Compresses through Luban callbacks: onStart shows progress, onSuccess encodes and uploads,
     * and onError hides progress and reports failure.
     */
    private void addImage(ImageItem img) {
        Log.i("test", img.name + img.size + img.path + img.height + img.width + img.addTime);
        ImageLoadUtil.toCompress(this, img, new OnCompressListener() {
            @Override
            public void onStart() {
                // The first upload creates the dialog, and later uploads reuse it with show().
                if (progressDialog == null) {
                    progressDialog = DialogUtil.createProgressDialog(UpLoadFormActivity.this);
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(File file) {
                Log.i("test", file.getPath() + "-----" + file.length() + "-------" + file.getName());

                // The compressed file is sent as a base64 string form field, not as a multipart
                // file.
                String base64img = ImageLoadUtil.bitmapToString(file.getAbsolutePath());

                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/addImage")
                        .tag(UpLoadFormActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("deptFlow", deptFlow)
                        .params("uploadFileData", base64img)
                        .params("fileName", getRandomFileName())
                        .execute(new SimpleJsonCallBack<BaseEntity>() {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {

                                //刷新页面
                                onRefresh();
                                ToastUtil.showToast("上传成功");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Dismissing in onFinish closes the progress dialog whether the
                                // upload succeeded or failed.
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                ToastUtil.showToast("上传失败");
            }

            public String getRandomFileName() {
                // nextDouble is in [0,1), times 90000 gives 0 to 89999, plus 10000 gives a
                // five-digit number from 10000 to 99999; e.g. 0.5 gives 55000.
                int rannum = (int) (new Random().nextDouble() * (99999 - 10000 + 1)) + 10000;// 获取5位随机数
                // getTime() is a long, so rannum is added numerically before ".jpg" is appended:
                // 1000000000000 plus 55000 gives "1000000055000.jpg".
                return new Date().getTime() + rannum + ".jpg";
            }
        });
    }
}
