/*
 * Shows one disease record for a teacher to audit. The launching screen passes a record type and a
 * parcelable entry, the screen fetches the record's details from the server and fills the text
 * views, and a button sends an audit request. startActivity packs the two extras that init
 * unpacks. Both initData and the pull-to-refresh gesture run onRefresh, which needs those extras
 * to be set first. A successful audit closes the screen and posts a RefreshEvent on the default
 * EventBus so that listening lists can reload.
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

/**
 * @Description 病种详情
 */
public class ExamineDataDiseaseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_shitouzhuguan)
    TextView tvShitouzhuguan;
    @BindView(R.id.tv_shifouqiangjiu)
    TextView tvShifouqiangjiu;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_guizhuanqingkuang)
    TextView tvGuizhuanqingkuang;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bt)
    Button bt;
    /**
     * Record type read from the launching intent and sent unchanged as the recType parameter on
     * every detail fetch.
     */
    private String recType;
    /**
     * Entry read from the launching intent. Its dataFlow identifies the record for both the detail
     * fetch and the audit post, while cataFlow and deptFlow go only to the detail fetch. It must
     * be present, since both requests read its fields directly.
     */
    private ExamineCommonData.CommonEntity commonentity;

    /**
     * The keys "recType" and "commonentity" must match the ones init reads. The entry travels as a
     * Parcelable inside a Bundle, so its class has to stay Parcelable.
     */
    public static void startActivity(Activity activity, String recType, ExamineCommonData.CommonEntity commonentity) {
        Intent intent = new Intent(activity, ExamineDataDiseaseDetailActivity.class);
        intent.putExtra("recType", recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", commonentity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("病种详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is called directly to load the data when the screen first shows.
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
                // Audits a single record by posting the user, the role and the entry's dataFlow.
                // DialogJsonCallback takes this activity as its context.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                // The screen is left before the event is posted. Subscribers such
                                // as ExamineDataFragment handle the RefreshEvent by reloading the
                                // students of their current doctor row.
                                onBackPressed();
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diseasedetail;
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
                        CommonDetailData.Commondetailentity commondetailentity = response.body().values;
                        tvName.setText(commondetailentity.disease_pName);
                        tvNo.setText(commondetailentity.disease_mrNo);
                        tvDiseaseName.setText(commondetailentity.disease_diagName);
                        tvType.setText(commondetailentity.disease_diagType);
                        tvShitouzhuguan.setText(commondetailentity.disease_isCharge);
                        tvShifouqiangjiu.setText(commondetailentity.disease_isRescue);
                        tvGuizhuanqingkuang.setText(commondetailentity.disease_treatStep);
                        // An auditId of "isAudit" marks the record as already audited and hides
                        // the audit button. Any other value shows it: "isAudit" gives GONE, while
                        // null or "no" gives VISIBLE.
                        if ("isAudit".equals(response.body().auditId))
                            bt.setVisibility(View.GONE);
                        else bt.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
