/*
 * Shows the details of one record passed in by startActivity and lets the user submit a single
 * audit of it. init reads recType and the parcelable entity from the intent. initData shows the
 * refresh spinner and calls onRefresh, which fetches the detail using the entity's dataFlow,
 * cataFlow and deptFlow and fills the four text views. The audit button is hidden when the
 * response's auditId equals "isAudit". A successful audit shows a toast, goes back and posts a
 * RefreshEvent so EventBus subscribers can reload their lists.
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

public class ExamineDataAcitivtyDetailAcitvity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.hdname_tv)
    TextView hdnameTv;
    @BindView(R.id.hdtime_tv)
    TextView hdtimeTv;
    @BindView(R.id.hdperson_tv)
    TextView hdpersonTv;
    @BindView(R.id.hdnr_tv)
    TextView hdnrTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Read once in init. onRefresh and the audit request both send its dataFlow as recFlow.
     */
    private ExamineCommonData.CommonEntity commonentity;
    private String recType;
    /**
     * The entity goes into a Bundle as a Parcelable under "commonentity" and recType goes in as a
     * string extra. init reads both back with the same keys.
     */
    public static void startActivity(Activity activity, String recType,ExamineCommonData.CommonEntity entity) {
        Intent intent=new Intent(activity,ExamineDataAcitivtyDetailAcitvity.class);
        intent.putExtra("recType",recType);
        Bundle b=new Bundle();
        b.putParcelable("commonentity",entity);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        // These keys must match the ones startActivity writes. If an extra is missing, later calls
        // that read commonentity.dataFlow have no entity.
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("活动详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Calling onRefresh directly does not make SwipeRefreshLayout show its indicator, so the
        // spinner is turned on here. onFinish turns it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_activitydetail;
    }
    /**
     * The back icon and the audit button both arrive here through the listeners attached in
     * ExamineDataAcitivtyDetailAcitvity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt:
                // Sends an audit for this one record only, identified by recFlow.
                // DialogJsonCallback is given this activity as its context.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL+"/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow",commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                ExamineDataAcitivtyDetailAcitvity.this.onBackPressed();
                                // The event is posted after onBackPressed, on the main thread.
                                // AttendanceFragment, if registered, then reloads the student list
                                // at its remembered position.
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });



                break;
        }
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL+"/teacher/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType",recType)
                .params("recFlow",commonentity.dataFlow)
                .params("cataFlow", commonentity.cataFlow)
                .params("deptFlow", commonentity.deptFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData>() {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        // The four values fields are copied straight into the text views.
                        CommonDetailData.Commondetailentity values = response.body().values;

                        hdnameTv.setText(values.activity_way);
                        hdtimeTv.setText(values.activity_period);
                        hdpersonTv.setText(values.activity_speaker);
                        hdnrTv.setText(values.activity_content);
                        // The literal is compared first, so a null auditId is safe and leaves the
                        // button visible.
                        if ("isAudit".equals(response.body().auditId)) {
                            bt.setVisibility(View.GONE);
                        }else {
                            bt.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the spinner stops
                        // either way.
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Bound with the other views in ExamineDataAcitivtyDetailAcitvity_ViewBinding. Its visibility
     * is switched in onRefresh and its clicks go to onViewClicked.
     */
    @BindView(R.id.bt)
    Button bt;
}
