/*
 * Shows one skill record's detail and lets the user audit it from the toolbar. startActivity packs
 * four identifying strings into the intent, init copies them into fields, and onRefresh sends them
 * with the stored user flow and role id to /kzr/resRecDeatil. The success callback fills five text
 * views and hides the audit icon when the server reports the record as audited, and the finish
 * callback stops the pull-to-refresh spinner. initData starts the first load by showing the
 * spinner and calling onRefresh directly; later loads come from the swipe gesture.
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
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class SkillDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.skillname_tv)
    TextView skillnameTv;
    @BindView(R.id.IsSuc)
    TextView IsSuc;
    @BindView(R.id.failRes)
    TextView failRes;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These four values are the request keys that onRefresh sends as they are, so init must fill
     * them from the intent before the first refresh.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;
    private ExamineCommonData.CommonEntity commonentity;

    public SkillDetailActivity() {
    }

    /**
     * The extra keys written here must match the ones init reads back; renaming a key on one side
     * only leaves that field null.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, SkillDetailActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_skilldetail;
    }

    protected void init() {
        this.recType = this.getIntent().getStringExtra("recType");
        this.recFlow = this.getIntent().getStringExtra("recFlow");
        this.cataFlow = this.getIntent().getStringExtra("cataFlow");
        this.deptFlow = this.getIntent().getStringExtra("deptFlow");
    }

    protected void initViews() {
        // The right toolbar icon doubles as the audit button that onViewClicked handles.
        this.ivRightIcon.setImageResource(R.drawable.ic_save);
    }

    protected void initListener() {
        this.swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected void initData() {
        // setRefreshing(true) is needed because calling onRefresh directly, unlike a swipe, does
        // not show the spinner.
        this.swipeRefreshLayout.setRefreshing(true);
        this.onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.iv_right_icon:
                // Audits the record as the case detail does.
                FiveTypeFormDetailActivity.audit(this, recFlow);
                break;
        }
    }

    /**
     * Builds a GET from the user flow and role id in SPUtil plus the four intent values; tag(this)
     * labels the request with this activity so OkGo can cancel it by that tag.
     */
    public void onRefresh() {
        ((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest) OkGo.get(HttpConfig.BASEURL + "/kzr/resRecDeatil").tag(this)).params("userFlow", SPUtil.getUserFlow(), new boolean[0])).params("roleId", SPUtil.getRoleId(), new boolean[0])).params("recType", this.recType, new boolean[0])).params("recFlow", this.recFlow, new boolean[0])).params("cataFlow", this.cataFlow, new boolean[0])).params("deptFlow", this.deptFlow, new boolean[0])).execute(new DialogJsonCallback<CommonDetailData>(this) {
            public void onSuccess(Response<CommonDetailData> response) {
                CommonDetailData.Commondetailentity values = response.body().values;
                SkillDetailActivity.this.personnameTv.setText(values.skill_pName);
                SkillDetailActivity.this.personnumTv.setText(values.skill_mrNo);
                SkillDetailActivity.this.skillnameTv.setText(values.skill_operName);
                SkillDetailActivity.this.IsSuc.setText(values.skill_result);
                SkillDetailActivity.this.failRes.setText(values.fail_reason);
                // Only an auditId of exactly "isAudit" hides the icon, and a null auditId leaves
                // it shown. Nothing makes the icon visible again, so once hidden it stays hidden
                // across refreshes.
                if ("isAudit".equals(response.body().auditId)) {
                    SkillDetailActivity.this.ivRightIcon.setVisibility(View.GONE);
                }

            }

            // OkGo calls onFinish after the request ends, whether it succeeded or failed, so the
            // spinner is cleared on errors too; super.onFinish keeps the parent callback's own
            // finish handling.
            public void onFinish() {
                super.onFinish();
                SkillDetailActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
