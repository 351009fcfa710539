/*
 * Shows a list of monthly evaluations for one training record, plus a header card describing the
 * doctor and rotation. The IDs passed to startActivity are kept in fields by init and sent as
 * query parameters to the monthEvalList GET, along with the signed-in user and role.
 * RecycleViewCallBack fills the adapter from the evals list, and onSuccess fills the header from
 * bean. Tapping a row opens the detail screen for a result, and the list reloads when that screen
 * returns data.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.adapter.MonthlyEvaluationAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MonthlyEvaluationActivity extends BaseRecyclerViewActivity {


    private String docFlow;
    private String schResultFlow;
    private String processFlow;
    private String biaoJi;
    private View layoutHeader;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvDept;
    private TextView tvTime;

    /**
     * The extra keys written here must match the keys init reads back; a key that is missing or
     * misspelt leaves that field null.
     */
    public static void startActivity(Context context, String docFlow,
                                     String schResultFlow, String processFlow, String biaoJi) {
        Intent intent = new Intent(context, MonthlyEvaluationActivity.class);
        intent.putExtra("docFlow", docFlow);
        intent.putExtra("schResultFlow", schResultFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("biaoJi", biaoJi);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // These four fields are the only inputs besides SPUtil that identify which record's
        // evaluations the request fetches.
        Intent intent = getIntent();
        docFlow = intent.getStringExtra("docFlow");
        schResultFlow = intent.getStringExtra("schResultFlow");
        processFlow = intent.getStringExtra("processFlow");
        biaoJi = intent.getStringExtra("biaoJi");

    }

    @Override
    protected void initViews() {
        super.initViews();
        layoutHeader = findViewById(R.id.layout_header);
        // The header stays hidden until the first successful response fills it, so the user never
        // sees empty labels.
        layoutHeader.setVisibility(View.GONE);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvDept = (TextView) findViewById(R.id.tv_dept);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; the request callback supplies the rows.
        return new MonthlyEvaluationAdapter(this,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_evaluation;
    }

    @Override
    public int setPageTitle() {
        return R.string.title_monthly_evaluation;
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {
        // The page number, refresh layout and adapter go only to RecycleViewCallBack, which puts
        // the rows taken from getSuccessList into the list; tag(this) groups the request under
        // this activity in OkGo.
        OkGo.<MonthlyEvaluationEntity>get(HttpConfig.BASEURL+"/teacher/monthEvalList")
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("roleId",SPUtil.getRoleId())
                .params("docFlow",docFlow)
                .params("schResultFlow",schResultFlow)
                .params("processFlow",processFlow)
                .params("biaoJi",biaoJi)
                .execute(new RecycleViewCallBack<MonthlyEvaluationEntity>(swipeRefreshLayout,baseQuickAdapter, page,this) {
                    @Override
                    protected List getSuccessList(Response<MonthlyEvaluationEntity> response) {
                        // The evals list of the response body holds the rows shown in the list.
                        return response.body().evals;
                    }

                    @Override
                    public void onSuccess(Response<MonthlyEvaluationEntity> response) {
                        // The super call runs first so the list is updated before the header; the
                        // header text then comes from bean, with grade and start/end time
                        // formatted through string resources.
                        super.onSuccess(response);
                        MonthlyEvaluationEntity.BeanBean bean = response.body().bean;
                        layoutHeader.setVisibility(View.VISIBLE);
                        tvName.setText(bean.doctorName);
                        tvGrade.setText(getString(R.string.grade,bean.sessionNumber));
                        tvDept.setText(bean.schDeptName);
                        tvTime.setText(getString(R.string.start_end_time,bean.schStartDate,bean.schEndDate));
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, whose entries are EvalsBean rows from the
        // last response.
        MonthlyEvaluationEntity.EvalsBean data = (MonthlyEvaluationEntity.EvalsBean) ((MonthlyEvaluationAdapter) adapter).getData().get(position);
        // docFlow is passed on as the detail screen's doctorFlow, together with the tapped row's
        // record ID and month.
        MonthlyEvaluationDetailActivity.startActivityForResult(this,docFlow,data.recordFlow,data.evalMonth,processFlow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets a non-null Intent result only after a successful save, so leaving
        // it without saving skips the reload; requestCode and resultCode are not checked.
        if (data != null){
            onRefresh();
        }
    }
}
