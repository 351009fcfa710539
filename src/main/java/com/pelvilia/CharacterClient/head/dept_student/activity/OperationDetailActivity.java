/*
 * Shows one surgery record for review and lets the viewer audit it. It follows the same path as
 * FiveTypeFormDetailActivity: startActivity writes four extras, init reads them back, and initData
 * triggers onRefresh, which GETs /kzr/resRecDeatil and fills five operation text views. The save
 * icon reuses FiveTypeFormDetailActivity.audit, so a successful audit leaves this screen and posts
 * a RefreshEvent. Unlike the case screen, its request also sends roleId and it keeps no image
 * list.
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

/**
 * Description：  手术库通用页面
 */
public class OperationDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Copied from the Intent in init and sent on each refresh; recFlow also picks the record to
     * audit.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;


    /**
     * Extra keys must match init's reads; a key missing from the Intent comes back null.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, OperationDetailActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("deptFlow", deptFlow);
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
    protected int getLayoutId() {
        return R.layout.activity_operationdetail;
    }

    @Override
    protected void initViews() {
        // The right icon serves as the audit button; onRefresh hides it for records already
        // audited.
        ivRightIcon.setImageResource(R.drawable.ic_save);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // onRefresh is called directly, not from a swipe, so the spinner has to be switched on by
        // hand; onFinish switches it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Only back and audit are bound here; this layout has no image row.
     */
    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                // Audits the record as the case detail does.
                FiveTypeFormDetailActivity.audit(this, recFlow);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Same endpoint as the case detail with roleId added; the request is tagged with this
        // activity so OkGo can cancel it by that tag.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/kzr/resRecDeatil").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("recFlow", recFlow)
                .params("cataFlow", cataFlow)
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<CommonDetailData>(this) {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        // Reads the operation_ fields of the shared CommonDetailData values
                        // object, whereas the case screen reads its mr_ and disease_ fields.
                        CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.operation_pName);
                        personnumTv.setText(values.operation_mrNo);
                        opertionnameTv.setText(values.operation_operName);
                        zhiwuTv.setText(values.operation_operRole);
                        tipsTv.setText(values.operation_memo);

                        // Only the exact isAudit value hides the icon, and no branch shows it
                        // again.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);//已审核过隐藏save图标
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the spinner after success or failure alike.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

}
