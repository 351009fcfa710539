/*
 * Lets a student fill in and submit a leave request. initData receives the leave types, approver
 * role lists, day thresholds, rotation processes and a record id through the intent extras. The
 * view handlers then edit shared fields such as currentTypeId, currentProcessFlow and the images
 * list. Typing the day count switches the approver grid between three role lists by comparing the
 * count with two thresholds. Choosing dates either auto-selects a matching rotation or lets the
 * user pick one in a dialog. Photos are compressed and uploaded one at a time, and the submit
 * button runs a chain of checks before posting the request and finishing with result code 1 on
 * success.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.boxing.BoxingMediaLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.mobilepass.BaseData;
import com.pelvilia.CharacterClient.util.AlignTextUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class QingjiaAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * write-settings screen is also launched with CHOOSE_PICTURE.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSE_PICTURE = 1;
    @BindView(R.id.qingjia_day)
    EditText qingjiaDays;
    @BindView(R.id.qingjia_reason)
    EditText qingjiaReason;
    @BindView(R.id.qingjia_pic_recycler_view)
    RecyclerView qingjiaPicRecyclerView;

    @BindView(R.id.qingjia_type)
    TextView qingjiaType;
    @BindView(R.id.qingjia_start_date)
    TextView qingjiaStart;
    @BindView(R.id.qingjia_end_date)
    TextView qingjiaEnd;
    @BindView(R.id.qingjia_keshi)
    TextView qingjiaKeshi;
    @BindView(R.id.qingjia_roles_grid)
    RecyclerView qingjiaRolesGrid;
    /**
     * Day-count thresholds kept as strings from the extras and parsed with Double.parseDouble on
     * each edit of the day field. A count up to intervalDays uses less, a count above
     * intervalDays2 uses greater, and anything between uses midd.
     */
    private String intervalDays;
    private String intervalDays2;
    private RecycleViewDialog typeDialog;
    private List<LeaveTypesEntity> types;
    private QingJiaFilesRecycleAdapter adapter;
    /**
     * Approver roles for the three day ranges, filled in initData with only the entries whose
     * isAudit is "Y" (case ignored); the grid adapter wraps one of these lists directly.
     */
    private List<RoleEntity> less = new ArrayList<>();
    private List<RoleEntity> midd = new ArrayList<>();
    private List<RoleEntity> greater = new ArrayList<>();
    /**
     * Files already uploaded to the server; the picture strip shows them after a leading
     * add-picture item, so list index equals adapter position minus one.
     */
    private List<FileEntity> images = new ArrayList<>();
    /**
     * Id of the chosen leave type; it is null until the type dialog returns a type and is reset to
     * null when it returns none. Submit refuses to send while it is empty.
     */
    private String currentTypeId;
    private List<ProcessesEntity> processes;
    private KeShiRecycleViewDialog keShiDialog;
    /**
     * Rotation sent as processFlow, set either by the automatic match after a date is picked or by
     * the rotation dialog; submit refuses to send while it is null.
     */
    private ProcessesEntity currentProcessFlow;
    /**
     * Identifies the record in both the image uploads and the final save request.
     */
    private String recordFlow;
    /**
     * Adapter of the approver grid; it is replaced on each day-count edit and left null when the
     * text is not a number.
     */
    private MyAdapter rolesAdapter;

    @Override
    protected void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的请假");
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        // Leaves without setting a result, unlike a successful submit, which sets result code 1.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        qingjiaDays.clearFocus();
        qingjiaReason.clearFocus();
        findViewById(R.id.btn_submit).setOnClickListener(this);
        qingjiaPicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new QingJiaFilesRecycleAdapter(this,true);
        adapter.setImages(images);
        qingjiaPicRecyclerView.setAdapter(adapter);
        qingjiaRolesGrid = (RecyclerView) findViewById(R.id.qingjia_roles_grid);

        qingjiaType.setOnClickListener(this);
        qingjiaStart.setOnClickListener(this);
        qingjiaEnd.setOnClickListener(this);
        qingjiaKeshi.setOnClickListener(this);


        adapter.setOnItemClickListener(new QingJiaFilesRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the first item adds a picture, the others are uploaded images
                if(position == 0){
                    showPicturePicker(QingjiaAddActivity.this);
                }else {
                    deleteUploadImage(position);
                }
            }
        });

        // Runs after every edit of the day field and rebuilds both the layout manager and the
        // adapter of the approver grid each time.
        qingjiaDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // The field is cleared first, so for non-numeric text the method returns with
                // rolesAdapter null while the grid keeps showing its previous adapter.
                rolesAdapter = null;
                String daysString = qingjiaDays.getText().toString();
                if (!TextUtils.isEmpty(daysString) && !AlignTextUtil.isDoubleOrFloat(daysString)) {
                    return;
                }
                // the approving roles depend on how many days are requested
                if(TextUtils.isEmpty(daysString) || Double.parseDouble(daysString) <= Double.parseDouble(intervalDays)){
                    // The span count equals the list size, so all roles sit in one row; Math.max
                    // keeps it at least 1 because GridLayoutManager rejects a span count below 1
                    // when the list is empty.
                    qingjiaRolesGrid.setLayoutManager(new GridLayoutManager(QingjiaAddActivity.this, Math.max(1, less.size())));
                    rolesAdapter = new MyAdapter(less);
                    rolesAdapter.bindToRecyclerView(qingjiaRolesGrid);
                    rolesAdapter.notifyDataSetChanged();
                }else {
                    if(Double.parseDouble(daysString)>Double.parseDouble(intervalDays2)){
                        qingjiaRolesGrid.setLayoutManager(new GridLayoutManager(QingjiaAddActivity.this, Math.max(1, greater.size())));
                        rolesAdapter = new MyAdapter(greater);
                        rolesAdapter.bindToRecyclerView(qingjiaRolesGrid);
                        rolesAdapter.notifyDataSetChanged();
                    }else{
                        qingjiaRolesGrid.setLayoutManager(new GridLayoutManager(QingjiaAddActivity.this, Math.max(1, midd.size())));
                        rolesAdapter = new MyAdapter(midd);
                        rolesAdapter.bindToRecyclerView(qingjiaRolesGrid);
                        rolesAdapter.notifyDataSetChanged();
                    }


                }
            }
        });

        // Registers a BoxingGlideLoader as the loader of the Boxing media library singleton.
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader());
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // Without extras nothing is loaded: the role lists stay empty and types, processes and the
        // thresholds stay null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            types = b.getParcelableArrayList("types");
            // Drops the first leave type before the list reaches the type dialog, so the passed
            // list must hold at least one entry or remove(0) throws.
            types.remove(0);
            List<RoleEntity> greaterList = b.getParcelableArrayList("greater");
            List<RoleEntity> lessList = b.getParcelableArrayList("less");
            List<RoleEntity> middList = b.getParcelableArrayList("midd");
            intervalDays = b.getString("intervalDays");
            intervalDays2 = b.getString("intervalDays2");
            recordFlow = b.getString("recordFlow");
            processes = b.getParcelableArrayList("processes");

            // Each loop copies only roles flagged isAudit "Y"; the passed lists themselves are not
            // kept.
            for(RoleEntity entity : greaterList){
                if("Y".equalsIgnoreCase(entity.getIsAudit())){
                    greater.add(entity);
                }
            }
            for(RoleEntity entity : lessList){
                if("Y".equalsIgnoreCase(entity.getIsAudit())){
                    less.add(entity);
                }
            }
            for(RoleEntity entity : middList){
                if("Y".equalsIgnoreCase(entity.getIsAudit())){
                    midd.add(entity);
                }
            }
            // Starts the grid on the less list, matching the empty-field case in the day watcher.
            qingjiaRolesGrid.setLayoutManager(new GridLayoutManager(this, Math.max(1, less.size())));
            rolesAdapter = new MyAdapter(less);
            rolesAdapter.bindToRecyclerView(qingjiaRolesGrid);

        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qingjia_type:
                // The dialog is built once and reused, so it keeps the types list it received on
                // first open.
                if (typeDialog == null) {
                    typeDialog = new RecycleViewDialog(QingjiaAddActivity.this, types);
                    typeDialog.setOnSureClickLister(new RecycleViewDialog.onSelectClickLister() {
                        @Override
                        public void onSureClick(LeaveTypesEntity type) {
                            // The placeholder state is restored first, so a null selection leaves
                            // no type chosen; a non-null type then overwrites the id, label and
                            // colour.
                            currentTypeId = null;
                            qingjiaType.setText(R.string.select);
                            qingjiaType.setTextColor(getResources().getColor(R.color.detail_title_text_color));

                            if(type != null){
                                currentTypeId = type.getTypeId();
                                qingjiaType.setText(type.getTypeName());
                                qingjiaType.setTextColor(getResources().getColor(R.color.txt_color_3));
                            }
                        }
                    });
                }
                typeDialog.show();
                break;

            case R.id.qingjia_start_date:
                // A new picker is built on each tap and given qingjiaStart as its target view; the
                // listener runs once a time is confirmed.
                QingjiaDateTimePickDialog dateTimePicKDialog = new QingjiaDateTimePickDialog(this,null,null, null);
                dateTimePicKDialog.setSureTime(new QingjiaDateTimePickDialog.SureTimeListener() {
                    @Override
                    public void sureTime() {
                        // Matching needs both dates, so while either label still shows the
                        // placeholder text nothing changes.
                        if("请选择".equals(qingjiaStart.getText()) || "请选择".equals(qingjiaEnd.getText())){
                            return;
                        }
                        // pick the first rotation that overlaps the selected period
                        ProcessesEntity currentItem = null;
                        // For each process in list order, compareDateDD3 is called with the start
                        // date and schedule end, and compareDateDD with the end date and schedule
                        // start. The first process for which both return false becomes
                        // currentItem. When none does, currentProcessFlow and the label keep their
                        // earlier values.
                        for (ProcessesEntity p : processes) {
                            if(!DateCompare.compareDateDD3(qingjiaStart.getText().toString(),p.getSchEndDate()) &&
                                    !DateCompare.compareDateDD(qingjiaEnd.getText().toString(),p.getSchStartDate())){
                                currentItem = p;
                                break;
                            }
                        }

                        if (currentItem != null) {
                            currentProcessFlow = currentItem;
                            // The label is the department name, a line break, then the schedule
                            // start 至 end; the rotation dialog writes the same format.
                            qingjiaKeshi.setText(currentItem.getSchDeptName() + " \n" + currentItem.getSchStartDate() + "至" + currentItem.getSchEndDate());
                            qingjiaKeshi.setTextColor(getResources().getColor(R.color.txt_color_3));
                        }
                    }
                });
                dateTimePicKDialog.dateTimePicKDialog(qingjiaStart);
                break;
            case R.id.qingjia_end_date:
                // Same flow as the start date, but the picker targets qingjiaEnd; the matching
                // loop is identical.
                QingjiaDateTimePickDialog dateTimePicKDialog1 = new QingjiaDateTimePickDialog(this,null,null, null);
                dateTimePicKDialog1.setSureTime(new QingjiaDateTimePickDialog.SureTimeListener() {
                    @Override
                    public void sureTime() {
                        if("请选择".equals(qingjiaStart.getText()) || "请选择".equals(qingjiaEnd.getText())){
                            return;
                        }
                        ProcessesEntity currentItem = null;
                        for (ProcessesEntity p : processes) {
                            if(!DateCompare.compareDateDD3(qingjiaStart.getText().toString(),p.getSchEndDate()) &&
                              !DateCompare.compareDateDD(qingjiaEnd.getText().toString(),p.getSchStartDate())){
                                currentItem = p;
                                break;
                            }
                        }

                        if (currentItem != null) {
                            currentProcessFlow = currentItem;
                            qingjiaKeshi.setText(currentItem.getSchDeptName() + " \n" + currentItem.getSchStartDate() + "至" + currentItem.getSchEndDate());
                            qingjiaKeshi.setTextColor(getResources().getColor(R.color.txt_color_3));
                        }
                    }
                });
                dateTimePicKDialog1.dateTimePicKDialog(qingjiaEnd);
                break;
            case R.id.qingjia_keshi:

                if (keShiDialog == null) {
                    // Built once with the processes list from initData and reused on later taps.
                    keShiDialog = new KeShiRecycleViewDialog(QingjiaAddActivity.this, processes);
                    keShiDialog.setOnSureClickLister(new KeShiRecycleViewDialog.onSelectClickLister() {
                        @Override
                        public void onSureClick(ProcessesEntity entity) {
                            // Like the type dialog, it clears first and then applies a non-null
                            // selection, so choosing nothing unsets the rotation.
                            currentProcessFlow = null;
                            qingjiaKeshi.setText(R.string.select);
                            qingjiaKeshi.setTextColor(getResources().getColor(R.color.detail_title_text_color));

                            if(entity != null){
                                currentProcessFlow = entity;
                                qingjiaKeshi.setText(entity.getSchDeptName() + " \n" + entity.getSchStartDate() + "至" + entity.getSchEndDate());
                                qingjiaKeshi.setTextColor(getResources().getColor(R.color.txt_color_3));
                            }
                        }
                    });
                }
                keShiDialog.show();
                break;
            case R.id.btn_submit:
                // The checks run in this order, and the first one that fails shows its toast and
                // breaks out, so nothing is posted until all of them pass.
                if (TextUtils.isEmpty(currentTypeId)) {
                    Toast.makeText(this, "请选择请假类型", Toast.LENGTH_LONG).show();
                    break;
                } else if ("请选择".equals(qingjiaStart.getText())) {
                    Toast.makeText(this, "请输入开始日期", Toast.LENGTH_LONG).show();
                    break;
                } else if ("请选择".equals(qingjiaEnd.getText())) {
                    Toast.makeText(this, "请输入结束日期", Toast.LENGTH_LONG).show();
                    break;
                } else if (currentProcessFlow == null) {
                    Toast.makeText(this, "请选择轮转科室", Toast.LENGTH_LONG).show();
                    break;
                } else if (TextUtils.isEmpty(qingjiaDays.getText())) {
                    Toast.makeText(this, "请输入请假天数", Toast.LENGTH_LONG).show();
                    break;
                } else if (TextUtils.isEmpty(qingjiaReason.getText())) {
                    Toast.makeText(this, "请输入请假事由", Toast.LENGTH_LONG).show();
                    break;
                }else if (DateCompare.compareDateDD2(qingjiaStart.getText().toString(),new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
                    Toast.makeText(this, "请假时间必须大于今天", Toast.LENGTH_LONG).show();
                    break;
                }else if (!DateCompare.compareDateHHmm(qingjiaStart.getText().toString(),qingjiaEnd.getText().toString())) {
                    Toast.makeText(this, "开始日期需早于结束日期", Toast.LENGTH_LONG).show();
                    break;
                } else if(!AlignTextUtil.isDoubleOrFloat(qingjiaDays.getText().toString()) || Float.valueOf(qingjiaDays.getText().toString()) % 0.5 != 0) {
                    Toast.makeText(this, "请假天数必须是数字且是0.5的倍数", Toast.LENGTH_LONG).show();
                    break;
                }

                // kqTypeId is fixed to LeaveType; the day count is trimmed, while the reason and
                // dates are sent as displayed.
                Map<String,String> params = new HashMap<>();
                params.put("userFlow",SPUtil.getUserFlow());
                params.put("recordFlow",recordFlow);
                params.put("kqTypeId","LeaveType");
                params.put("doctorRemarks",qingjiaReason.getText().toString());
                params.put("processFlow",currentProcessFlow.getProcessFlow());
                params.put("intervalDays",qingjiaDays.getText().toString().trim());
                params.put("typeId",currentTypeId);
                params.put("startDate",qingjiaStart.getText().toString());
                params.put("endDate",qingjiaEnd.getText().toString());

                // Posted with this activity as the OkGo tag. Only resultId 200 counts as success,
                // which sets result code 1 and finishes. Otherwise the server's resultType or a
                // generic failure toast is shown and the form stays open.
                OkGo.<BaseData>post(HttpConfig.BASEURL + "/student/saveLeaveOrAppeal").tag(this)
                        .params(params).execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        BaseData body = response.body();
                        if(body!=null && body.getResultId() == 200) {
                            Toast.makeText(QingjiaAddActivity.this, "保存成功!",Toast.LENGTH_LONG).show();
                            QingjiaAddActivity.this.setResult(1);
                            QingjiaAddActivity.this.finish();
                        }else if(body!=null){
                            Toast.makeText(QingjiaAddActivity.this, body.getResultType(),Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(QingjiaAddActivity.this, "保存失败!",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingjia_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed, so a cancelled camera or album returns with
        // nothing uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // The camera intent was told to write to this same fixed external-storage
                    // file, so the photo is read back from there; every capture targets that one
                    // file.
                    String filePath = Environment.getExternalStorageDirectory() + "/" + "image.jpg";
                    CompressUtil compressUtil = new CompressUtil();
                    // Compression reports through a listener, and only the first path in its
                    // result list is uploaded.
                    compressUtil.setCompressListener(new CompressUtil.CompressListener() {
                        @Override
                        public void onSuccess(List<String> result) {
                            addUploadImage(result.get(0));
                        }
                    });
                    compressUtil.compressImage(this,filePath);
                    break;
                case CHOOSE_PICTURE:
                    // same handling as 123
                case 123:
                    // AlbumUtil.handleSingleImage turns the returned intent into a file path,
                    // which is then compressed and uploaded like a camera photo.
                    String path = AlbumUtil.handleSingleImage(data);
                    CompressUtil compressUtil2 = new CompressUtil();
                    compressUtil2.setCompressListener(new CompressUtil.CompressListener() {
                        @Override
                        public void onSuccess(List<String> result) {
                            addUploadImage(result.get(0));
                        }
                    });
                    compressUtil2.compressImage(this,path);


                    break;
            }
        }

    }

    /**
     * Offers the camera as item 0 and the album as item 1; the camera path passes an output URI so
     * that onActivityResult finds the photo at the fixed file.
     */
    public void showPicturePicker(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
            // A field of the anonymous listener, assigned just before each launch.
            int REQUEST_CODE;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        REQUEST_CODE = TAKE_PICTURE;
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment
                                        .getExternalStorageDirectory(), "image.jpg")));
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                    case 1:
                        // On API 23 and above without write-settings permission, the system
                        // settings screen is opened first, and the album is still launched right
                        // after in the same click.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.System.canWrite(QingjiaAddActivity.this)) {
                                Intent intent2 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(intent2, CHOOSE_PICTURE);
                            }
                        }
                        REQUEST_CODE = CHOOSE_PICTURE;
                        AlbumUtil.takeSingleImage(QingjiaAddActivity.this, 1);
                        break;
                }

            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle b) {
        // ButterKnife.bind fills the @BindView fields after super.onCreate returns.
        super.onCreate(b);
        ButterKnife.bind(this);
    }

    /**
     * The string from the compressor is sent as imageContent with the fixed name photo.png, under
     * the current user and recordFlow. The reply counts as success only when it carries a
     * non-empty fileFlow. That entity is then appended to images and the strip is refreshed.
     */
    private void addUploadImage(String base64) {
        Log.d("lmx","base64 phote:"+base64);
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("recordFlow", recordFlow);
        params.put("imageContent", base64);
        params.put("fileName", "photo.png");

        OkGo.<FileEntity>post(HttpConfig.BASEURL + "/student/addImage").tag(this)
                .params(params).execute(new SimpleJsonCallBack<FileEntity>() {
            @Override
            public void onSuccess(Response<FileEntity> response) {
                FileEntity body = response.body();
                if (body == null || TextUtils.isEmpty(body.getFileFlow())) {
                    Toast.makeText(QingjiaAddActivity.this, "保存失败!", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(QingjiaAddActivity.this, "保存成功!", Toast.LENGTH_LONG).show();
                images.add(body);
                adapter.setImages(images);
                qingjiaPicRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Position 0 is the add-picture item, so adapter position p maps to images index p - 1
     * (position 2 maps to images[1]); that entry's fileFlow names the file to delete.
     */
    private void deleteUploadImage(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        final FileEntity image = images.get(position - 1);
        params.put("fileFlow", image.getFileFlow());
        OkGo.<BaseData>get(HttpConfig.BASEURL + "/student/delImage").tag(this)
                .params(params).execute(new SimpleJsonCallBack<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                BaseData body = response.body();
                if (body != null && body.getResultId() == 200) {
                    Toast.makeText(QingjiaAddActivity.this, "删除成功!", Toast.LENGTH_LONG).show();
                    // Removal uses the FileEntity captured before the request rather than an
                    // index, so other changes to the list while the request runs do not shift
                    // which entry is removed.
                    images.remove(image);
                    adapter.setImages(images);
                    qingjiaPicRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (body != null) {
                    Toast.makeText(QingjiaAddActivity.this, body.getResultType(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(QingjiaAddActivity.this, "删除失败!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }



    /**
     * Adapter for the approver grid; it keeps a reference to the same list it was given, so
     * indexOf looks each item up in the bound role list.
     */
    public class MyAdapter extends BaseQuickAdapter<RoleEntity,BaseViewHolder>{
        private List<RoleEntity> mydata;

        public MyAdapter(@Nullable List<RoleEntity> data) {
            super(R.layout.item_qingjia_add_roles, data);
            mydata = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, RoleEntity item) {
            // Shows the role's user name and shows the iv_shuxian view on every item but the last;
            // with three roles, items 0 and 1 show it and item 2 hides it.
            helper.setText(R.id.qingjia_name , item.getUserName()).setVisible(R.id.iv_shuxian,mydata.indexOf(item)!=mydata.size()-1);
        }
    }
}
