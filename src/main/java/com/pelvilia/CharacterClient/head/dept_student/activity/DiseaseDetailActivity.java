/*
 * Shows one disease record as labelled text fields and reloads it on pull to refresh. init takes
 * recType, recFlow, cataFlow and deptFlow from the intent that startActivity built. initData turns
 * on the refresh spinner and calls onRefresh, which fetches the record with the user's flow and
 * role and copies the disease fields into the bound text views. onFinish turns the spinner off,
 * and a tap on the back icon closes the screen.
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

import java.util.ArrayList;

/**
 * 五类材料 - 疾病
 */
public class DiseaseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields are filled by DiseaseDetailActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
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

    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;

    private ArrayList<CommonDetailData.UploadImageEntity> images;//图片实体类

    /**
     * FiveTypeFormActivity calls this for the disease type and passes a list row's dataFlow as
     * recFlow.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, DiseaseDetailActivity.class);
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
        return R.layout.activity_diseasedetail;
    }

    @Override
    protected void initViews() {
        // The right-hand title icon starts hidden on this screen, and nothing in this class makes
        // it visible again.
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The spinner is switched on by hand because calling onRefresh directly, unlike a pull
        // gesture, does not show it; swipeRefreshLayout must already be bound at this point.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon closes the screen; any other view passed in is ignored.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh repeats the same request with the values read in init, so each pull
        // reloads the server's copy of this one record.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/kzr/resRecDeatil")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("recFlow", recFlow)
                .params("cataFlow", cataFlow)
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<CommonDetailData>(DiseaseDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        // Only the fields with the disease_ prefix are read from values, one per
                        // text view.
                        CommonDetailData.Commondetailentity entity = response.body().values;
                        tvName.setText(entity.disease_pName);
                        tvNo.setText(entity.disease_mrNo);
                        tvDiseaseName.setText(entity.disease_diagName);
                        tvType.setText(entity.disease_diagType);
                        tvShitouzhuguan.setText(entity.disease_isCharge);
                        tvShifouqiangjiu.setText(entity.disease_isRescue);
                        tvGuizhuanqingkuang.setText(entity.disease_treatStep);
                        // Comparing from the literal side lets a null auditId fail the check
                        // quietly; the value isAudit keeps the right icon hidden.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and failure, so the spinner stops even
                        // when the request fails.
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
