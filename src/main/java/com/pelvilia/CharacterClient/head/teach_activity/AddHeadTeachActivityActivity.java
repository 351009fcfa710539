/*
 * Shows the images attached to one activity, identified by activityFlow, in a three-column grid
 * and lets the user add new ones when the server allows it. initData posts to
 * /kzr/viewActivityImage. When canAdd is "Y", a blank entity is put at index 0 to act as the add
 * tile. Tapping that tile offers camera or album, and the picked image comes back through
 * onActivityResult. addImage then compresses it, uploads it to /kzr/addActivityImage and reloads
 * the list. isRefreshResult records any change, and the back button reports it to the caller as
 * result code 222.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.activity.TeacherExerciseBigImgActivity;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.Log;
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
import java.util.Random;

import top.zibin.luban.OnCompressListener;

public class AddHeadTeachActivityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    public static final String TAG = "AddHeadTeachActivityActivity";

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
    /**
     * Created on the first compression start and reused for every later upload; it is dismissed
     * when an upload ends or compression fails.
     */
    private ProgressDialog progressDialog;

    /**
     * Last selection returned by the picker; only its first item is uploaded.
     */
    private ArrayList<ImageItem> imageItems;
    private boolean isCanAdd;
    private AddCaseAdapter adapter;
    /**
     * Becomes true after an upload succeeds or an edited list comes back for request 1003; it
     * never resets to false while this screen lives.
     */
    private boolean isRefreshResult = false;
    /**
     * The list the adapter shows, including the blank add tile at index 0 when editing is allowed.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    /**
     * Key of the activity whose images are shown; it is sent with both the list request and the
     * upload.
     */
    private String activityFlow;
    /**
     * True only when the server's canAdd equals "Y"; it decides whether the add tile exists and
     * how tap positions are mapped.
     */
    private boolean isNeedEdit;

    /**
     * Opens this screen for a result with request code 2, passing the activity key under
     * "activityFlow".
     */
    public static void startActivity(Activity activity, String activityFlow) {
        Intent intent = new Intent(activity, AddHeadTeachActivityActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcase;
    }

    @Override
    protected void init() {
        // getStringExtra gives null when the launcher passed no "activityFlow".
        activityFlow = getIntent().getStringExtra("activityFlow");


    }

    @Override
    protected void initViews() {

        //SetRefreshLayout--------------------------------------------------------------------------------------
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);


        //RecycleView--------------------------------------------------------------------------------------
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setHasFixedSize(true);
        // The adapter starts empty; the grid fills when initData's request succeeds.
        adapter = new AddCaseAdapter(null, this, true);

        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onresume");
    }

    @Override
    protected void initListener() {

    }


    /**
     * Shows the spinner, then asks the server for the image list and the canAdd flag. It runs on
     * first load, on pull-to-refresh and after each successful upload, and every run rebuilds the
     * grid from the reply.
     */
    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);

        //数据从这获取  图片信息,是否可以添加图片
        OkGo.<CommonDetailData.Commondetailentity>post(HttpConfig.BASEURL + "/kzr/viewActivityImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {


                    @Override
                    public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {

                        images = response.body().images;
                        isNeedEdit = response.body().canAdd.equals("Y");
                        adapter.setNeedEdit(isNeedEdit);
                        // The add tile must sit at position 0, because onItemClick treats that
                        // position as the add button and shifts the other positions by one.
                        if (isNeedEdit) {
                            CommonDetailData.UploadImageEntity imageEntity = new CommonDetailData.UploadImageEntity();
                            images.add(0, imageEntity);

                        }
                        adapter.setNewData(images);
                    }


                    // OkGo calls onFinish after the request ends whether it succeeded or not, so
                    // the spinner stops in both cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                // setResult must come before onBackPressed so that the result is in place when the
                // screen finishes.
                if (isRefreshResult) {
                    setResult(222);
                }
                onBackPressed();
                break;


        }

    }


    /**
     * 弹出dialog
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> itemList) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, itemList);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            //---------------拍照--------------------------

            if (requestCode == 100 && resultCode == 1004) {
                //添加图片展示
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageItems != null) {
                    addImage(imageItems.get(0));
                }
            }
            //---------------图片选择---------------------
            else if ((requestCode == 1003) && (resultCode == 1005)) {
                ArrayList<CommonDetailData.UploadImageEntity> imageEntities = data.getParcelableArrayListExtra("images");
                if (isNeedEdit) {
                    imageEntities.add(0, new CommonDetailData.UploadImageEntity());
                }

                adapter.setNewData(imageEntities);
                images = imageEntities;
                isRefreshResult = true;
            }

        }

    }


//------------------------image oprator---------------------------------------------

    /***
     * 添加图片
     */
    private void addImage(ImageItem imageItem) {

        Log.d("test", imageItem.name + imageItem.size + imageItem.path + imageItem.height + imageItem.width + imageItem.addTime);

        // Compresses the picked image first, then uploads it as a string built from the compressed
        // file, together with a generated file name, to /kzr/addActivityImage.
        ImageLoadUtil.toCompress(this, imageItem, new OnCompressListener() {
            @Override
            public void onStart() {
                // The dialog is created only once and shown again on later uploads.
                if (progressDialog == null)
                    progressDialog = new ProgressDialog(AddHeadTeachActivityActivity.this);
                progressDialog.show();
            }

            @Override
            public void onSuccess(File file) {
                Log.d("test", file.getPath() + "-----" + file.length() + "-------" + file.getName());
                // The compressed file is turned into a string so it can be sent as an ordinary
                // form parameter.
                String str = ImageLoadUtil.bitmapToString(file.getAbsolutePath());
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/addActivityImage")
                        .tag(AddHeadTeachActivityActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("uploadFileData", str)
                        .params("fileName", getRandomFileName())
                        .params("activityFlow", activityFlow)
                        .execute(new SimpleJsonCallBack<BaseEntity>() {


                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                Toast.makeText(AddHeadTeachActivityActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                                isRefreshResult = true;
                                // The list is reloaded from the server rather than changed
                                // locally, so the grid and the canAdd flag match what the server
                                // now holds.
                                initData();

                            }

                            @Override
                            public void onFinish() {

                                super.onFinish();
                                // Dismissed in onFinish so it closes after a failed upload too.
                                progressDialog.dismiss();
                            }
                        });


            }

            @Override
            public void onError(Throwable e) {
                // When compression fails, nothing is uploaded; only the dialog is closed.
                progressDialog.dismiss();
            }

            // nextDouble returns a value from 0 up to but not including 1, so i is between 10000
            // and 99999. Because + is evaluated left to right, nowTime + i is a long sum, not text
            // joined together. For example, nowTime 5000000 with i 12345 gives 5012345, and the
            // name becomes "5012345.jpg".
            public String getRandomFileName() {

                Random rand = new Random();
                //设置随机数最小数
                int min = 10000;
                //获取随机数
                int i = (int) (rand.nextDouble() * 90000) + min;
                //获取现在的时间
                Date date = new Date();
                long nowTime = date.getTime();
                //组合成文件名字
                String filename = nowTime + i + ".jpg";

                return filename;
            }
        });



    }


    /**
     * When editing is on, position 0 is the add tile and opens the camera or album choice. Any
     * other position is passed as position - 1, while images still holds the tile at index 0. When
     * editing is off, the position is passed unchanged.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (isNeedEdit && position == 0) {

            Log.d(TAG, "有照相的节奏");

            List<String> list = new ArrayList<>();
            list.add("拍照");
            list.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Both choices open ImageGridActivity for request 100 with a limit of one
                    // image; only the camera choice adds TAKE set to true.
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(1);//一次只能选一张
                            Intent intent = new Intent(AddHeadTeachActivityActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 100);

                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(1);//一次只能选一张
                            Intent intent1 = new Intent(AddHeadTeachActivityActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, 100);
                            break;

                        default:
                            break;
                    }
                }
            }, list);
        } else if (isNeedEdit) {
            Log.d(TAG, "位置 -1");
            TeacherExerciseBigImgActivity.startActivity(this, images, isNeedEdit, position - 1, activityFlow);
        } else {
            Log.d(TAG, "位置没有减去1--" + position);
            TeacherExerciseBigImgActivity.startActivity(this, images, isNeedEdit, position, activityFlow);
        }


    }

    /**
     * A pull-to-refresh reloads the whole list through initData.
     */
    @Override
    public void onRefresh() {
        initData();
    }

}
