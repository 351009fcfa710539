/*
 * Shows the details of one surgery record to a teacher and lets them approve it. The Intent
 * carries the record type and the list entry. initData starts the spinner and calls onRefresh,
 * which loads the detail by the entry's flow identifiers. It then fills in the patient, record
 * number, operation name, role and memo, and shows the approve button unless the record is already
 * audited. A successful approval closes the screen and posts RefreshEvent so listing screens
 * reload.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ExamineDataOperationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
    @BindView(R.id.opertionname_tv)
    TextView opertionnameTv;
    @BindView(R.id.zhiwu_tv)
    TextView zhiwuTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Entry whose dataFlow, cataFlow and deptFlow identify the record. It is read in init and
     * needed by both requests.
     */
    private ExamineCommonData.CommonEntity commonentity;
    /**
     * Sent unchanged as recType with the detail request.
     */
    private String recType;


    /**
     * Plain start with no result expected, so the list learns of an approval through RefreshEvent.
     */
    public static void startActivity(Activity activity, String recType, ExamineCommonData.CommonEntity commonentity) {
        Intent intent = new Intent(activity, ExamineDataOperationActivity.class);
        intent.putExtra("recType", recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", commonentity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operationdetail;
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("手术详情");


    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Sets the spinner by hand, since a direct onRefresh call skips the swipe gesture that
        // would show it.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt:
                // Posts the approval for dataFlow. Only the success path closes the screen and
                // broadcasts RefreshEvent, so a failed request leaves the teacher here to retry.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                ExamineDataOperationActivity.this.onBackPressed();
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefresh() {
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
                        // Reads the operation-prefixed fields of the shared detail model. The
                        // medical-record screen reads different fields of the same type.
                        CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.operation_pName);
                        personnumTv.setText(values.operation_mrNo);
                        opertionnameTv.setText(values.operation_operName);
                        zhiwuTv.setText(values.operation_operRole);
                        tipsTv.setText(values.operation_memo);
                        // Only the exact value isAudit hides the button. Every other value, null
                        // included, shows it.
                        if ("isAudit".equals(response.body().auditId)) {
                            bt.setVisibility(View.GONE);
                        } else {
                            bt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the spinner after both success and error.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }
}
