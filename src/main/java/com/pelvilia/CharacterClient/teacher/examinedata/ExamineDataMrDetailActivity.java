/*
 * Shows one submitted medical-record entry to a teacher and lets them approve it. init reads the
 * record type and the list entry from the Intent. initData turns on the spinner and calls
 * onRefresh, which fetches the detail, fills the text views and stores the attached images. It
 * shows the approve button only while the record is not yet audited. Tapping the button posts the
 * audit, closes the screen and broadcasts a RefreshEvent so listing screens can reload.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.AddCaseActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ExamineDataMrDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.personname_tv)
    TextView personnameTv;
    @BindView(R.id.personnum_tv)
    TextView personnumTv;
    @BindView(R.id.sicknessname_tv)
    TextView sicknessnameTv;
    @BindView(R.id.sicktype_tv)
    TextView sicktypeTv;
    @BindView(R.id.ll_images)
    RelativeLayout llImages;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * List entry that supplies dataFlow, cataFlow and deptFlow for both requests. It is set in
     * init and must be non-null before onRefresh or the audit click.
     */
    private ExamineCommonData.CommonEntity commonentity;
    @BindView(R.id.bt)
    Button bt;
    /**
     * Images from the last successful detail load. The field is null until then, and the image
     * click treats null as having no images.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    /**
     * Record type sent unchanged as the recType query parameter.
     */
    private String recType;


    /**
     * Starts a plain activity, not one for a result, so callers learn of an audit only through
     * RefreshEvent.
     */
    public static void startActivity(Activity activity, String recType, ExamineCommonData.CommonEntity commonentity) {
        Intent intent = new Intent(activity, ExamineDataMrDetailActivity.class);
        intent.putExtra("recType",recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", commonentity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mrdetail;
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("大病历详情");


    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Shows the spinner by hand, because calling onRefresh directly does not trigger the
        // layout's own indicator, which only a swipe does.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.bt, R.id.ll_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_images:
                // Opening the image viewer with no images is refused with a toast instead.
                if(images==null||images.size()==0){
                    ToastUtil.showToast("暂无图片");
                    return;
                }
                AddCaseActivity.startActivity(ExamineDataMrDetailActivity.this, images, false);
                break;
            case R.id.bt:
                // Approves the record identified by dataFlow. On success a toast is shown, the
                // screen is closed and RefreshEvent is posted for any subscriber to reload. A
                // failure leaves the screen open.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                ExamineDataMrDetailActivity.this.onBackPressed();
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Uses a callback without a dialog, so the swipe spinner is the only loading indicator
        // here.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/teacher/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("recFlow", commonentity.dataFlow)
                .params("cataFlow", commonentity.cataFlow)
                .params("deptFlow", commonentity.deptFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData>() {

                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        final CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.mr_pName);
                        personnumTv.setText(values.mr_no);
                        sicknessnameTv.setText(values.disease_pName);
                        sicktypeTv.setText(values.mr_diagType);
                        images = values.images;
                        // Only the exact value isAudit hides the button. Any other auditId, null
                        // included, keeps it shown, and calling equals on the literal avoids a
                        // null dereference.
                        if ("isAudit".equals(response.body().auditId)) {
                            bt.setVisibility(View.GONE);
                        } else {
                            bt.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the spinner whether the load succeeded or failed, including a
                        // load started by a manual swipe.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }
}
