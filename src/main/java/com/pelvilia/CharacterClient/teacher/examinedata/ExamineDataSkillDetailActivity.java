/*
 * Shows one operation-skill record for review and lets the teacher approve it. startActivity packs
 * the record type and the selected CommonEntity into the intent, and init reads them back. Both
 * the detail request and the approval request use those values, so init has to run before initData
 * or any click. initData shows the refresh spinner and loads the detail, which fills the name,
 * number, skill, result and fail-reason views and shows bt only while the record is not yet
 * audited. A successful approval closes the page and posts a RefreshEvent.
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

public class ExamineDataSkillDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.skillname_tv)
    TextView skillnameTv;
    @BindView(R.id.IsSuc)
    TextView IsSuc;
    @BindView(R.id.failRes)
    TextView failRes;
    @BindView(R.id.bt)
    Button bt;
    /**
     * Selected record. Its dataFlow, cataFlow and deptFlow identify it to the server; the approval
     * request sends only dataFlow.
     */
    private ExamineCommonData.CommonEntity commonentity;
    private String recType;

    /**
     * The extra keys "recType" and "commonentity" must match the keys init reads, or init gets
     * null.
     */
    public static void startActivity(Activity activity, String recType, ExamineCommonData.CommonEntity collectionEntity) {
        Intent intent = new Intent(activity, ExamineDataSkillDetailActivity.class);
        intent.putExtra("recType", recType);
        Bundle bundle = new Bundle();
        bundle.putParcelable("commonentity", collectionEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skilldetail;
    }

    @Override
    protected void init() {
        commonentity = getIntent().getParcelableExtra("commonentity");
        recType = getIntent().getStringExtra("recType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("操作技能详情");
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // setRefreshing(true) only shows the spinner and does not invoke the refresh listener, so
        // onRefresh is called directly to start the load.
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
                // Approves just this record, identified by its dataFlow. The request is tagged
                // with the activity so OkGo can cancel it by that tag.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recFlow", commonentity.dataFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("审核成功");
                                onBackPressed();
                                // Lets any RefreshEvent subscriber know that an audit state has
                                // changed.
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh and the first load both land here. Each call re-fetches the whole detail
        // using the type and the record's three flow ids.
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
                        CommonDetailData.Commondetailentity datas = response.body().values;
                        personnameTv.setText(datas.skill_pName);
                        personnumTv.setText(datas.skill_mrNo);

                        skillnameTv.setText(datas.skill_operName);
                        IsSuc.setText(datas.skill_result);
                        failRes.setText(datas.fail_reason);

                        // The string constant sits on the left of equals, so a null auditId does
                        // not throw. "isAudit" hides bt; any other value, null included, shows it.
                        if ("isAudit".equals(response.body().auditId)) {
                            bt.setVisibility(View.GONE);
                        } else {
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
}
