/*
 * Shows the detail of one record and lets the user audit it. The launcher puts four identifiers
 * into the Intent, and init copies them into fields. onRefresh sends them, with the stored user
 * flow and role, to the resRecDeatil endpoint and fills four text views from the reply's values.
 * Both initData and the pull-to-refresh gesture go through onRefresh, so the spinner is turned on
 * before the request and off in onFinish. The right icon passes recFlow to
 * FiveTypeFormDetailActivity.audit and is hidden once a reply carries the auditId "isAudit".
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ActivityDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
     * These identifiers are read once from the Intent in init and then sent unchanged with every
     * refresh; an extra that was never put stays null here.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;

    /**
     * The extra keys must match the ones init reads; renaming a key on only one side leaves that
     * field null.
     */
    public static void startActivity (Activity activity,String recType,String recFlow,String cataFlow,String deptFlow){
        Intent intent = new Intent(activity,ActivityDetailActivity.class);
        intent.putExtra("recType",recType);
        intent.putExtra("recFlow",recFlow);
        intent.putExtra("cataFlow",cataFlow);
        intent.putExtra("deptFlow",deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        recType = getIntent().getStringExtra("recType");
        recFlow = getIntent().getStringExtra("recFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_save);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Calling setRefreshing(true) only draws the spinner and does not notify the refresh
        // listener, so onRefresh is called directly to start the first load.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        // The two ids differ, so at most one of these branches runs per click.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        if (view.getId() == R.id.iv_right_icon) {
            // Audits the record as the case detail does.
            FiveTypeFormDetailActivity.audit(this, recFlow);
        }
    }

    @Override
    public void onRefresh() {
        // Tagging the request with the activity groups it under this screen for OkGo's tag-based
        // cancellation.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/kzr/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("recFlow", recFlow)
                .params("cataFlow", cataFlow)
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<CommonDetailData>(this) {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        CommonDetailData.Commondetailentity values = response.body().values;
                        hdnameTv.setText(values.activity_way);
                        hdtimeTv.setText(values.activity_period);
                        hdpersonTv.setText(values.activity_speaker);
                        hdnrTv.setText(values.activity_content);
                        // Nothing in this class makes the icon visible again, so once one reply
                        // hides it, it stays hidden for the life of the screen.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after either success or error, so the spinner stops
                        // whatever the outcome.
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activitydetail;
    }
}
