/*
 * Lists one trainee's records of a single type, chosen by recType, under a header that shows how
 * many records are required and how many are finished. recType picks the page title and is sent
 * with doctorFlow and processFlow on every page request. On a row tap, recType also picks which
 * detail screen opens. setAdapter builds the adapter and the header views. The request callback
 * writes the header counts and passes schEndDate to the adapter from each response before it hands
 * back the rows.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataSubListAdapter;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 五类材料 - 表单形式展现
 */
public class FiveTypeFormActivity extends BaseRecyclerViewActivity {

    //功能类型 <五类病历（mr）、技能（skill）、病种（disease）、手术（operation）、教研活动（activity）>
    private String recType;
    private String doctorFlow;
    private String processFlow;

    /**
     * Created in setAdapter and kept so that each response can pass schEndDate to it.
     */
    private ExamineDataSubListAdapter examineDataSubListAdapter;

    /**
     * Both are set in setAdapter, so setAdapter must run before any page response arrives, or
     * getSuccessList finds them null.
     */
    private TextView tv_required;//需要完成
    private TextView tv_finished;//已经完成

    /**
     * init reads only these three extras; recType should be one of mr, disease, skill, operation
     * or activity.
     */
    public static void startActivity(Context context, String recType, String doctorFlow, String processFlow) {
        Intent intent = new Intent(context, FiveTypeFormActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("processFlow", processFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        recType = getIntent().getStringExtra("recType");
        doctorFlow = getIntent().getStringExtra("doctorFlow");
        processFlow = getIntent().getStringExtra("processFlow");
    }

    @Override
    public int setPageTitle() {
        // A null recType throws NullPointerException, as any switch on a null String does. Any
        // value outside the five cases falls back to the mr title: activity gives
        // R.string.activity, and an unknown value gives R.string.mr.
        switch (recType) {
            case "mr":
                return R.string.mr;
            case "disease":
                return R.string.disease;
            case "skill":
                return R.string.skill;
            case "operation":
                return R.string.operation;
            case "activity":
                return R.string.activity;
        }
        return R.string.mr;
    }

    /**
     * 设置recyclerViewAdapter
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        examineDataSubListAdapter = new ExamineDataSubListAdapter(null, recType);
        // The two counter views are looked up in the inflated header before it is handed to the
        // adapter.
        View headerView = getLayoutInflater().inflate(R.layout.header_examinedatasubfunlist, null, false);
        tv_required = (TextView) headerView.findViewById(R.id.tv_required);
        tv_finished = (TextView) headerView.findViewById(R.id.tv_finished);
        examineDataSubListAdapter.addHeaderView(headerView);
        // With true, false the header stays visible next to the empty view and no footer is shown,
        // so the counts stay readable for a trainee with no records.
        examineDataSubListAdapter.setHeaderFooterEmpty(true, false);
        return examineDataSubListAdapter;
    }

    /**
     * 加载数据
     */
    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        OkGo.<ExamineCommonData>get(HttpConfig.BASEURL + "/kzr/resRecList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recType", recType)
                .params("doctorFlow", doctorFlow)
                .params("processFlow", processFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineCommonData>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineCommonData> response) {
                        // An empty or null count is shown as 0: a null reqNum prints 0, and a
                        // reqNum of 5 prints 5.
                        tv_required.setText(TextUtils.isEmpty(response.body().reqNum) ? "0" : response.body().reqNum);
                        tv_finished.setText(TextUtils.isEmpty(response.body().finishNum) ? "0" : response.body().finishNum);
                        examineDataSubListAdapter.setSchEndDate(response.body().schEndDate);
                        // The header and the date are rewritten on every page, so each later page
                        // overwrites them with its own response's values.
                        return response.body().datas;
                    }
                });
    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExamineCommonData.CommonEntity item = (ExamineCommonData.CommonEntity) ((ExamineDataSubListAdapter) adapter).getData().get(position);
        // Each branch passes the row's dataFlow as the detail screen's recFlow; a recType outside
        // the five cases makes the tap do nothing.
        switch (recType) {
            case "mr":
                FiveTypeFormDetailActivity.startActivity(this, recType, item.dataFlow, item.cataFlow, item.deptFlow);
                break;
            case "disease":
                DiseaseDetailActivity.startActivity(this, recType, item.dataFlow, item.cataFlow, item.deptFlow);
                break;
            case "skill":
                SkillDetailActivity.startActivity(this, recType, item.dataFlow, item.cataFlow, item.deptFlow);
                break;
            case "operation":
                OperationDetailActivity.startActivity(this, recType, item.dataFlow, item.cataFlow, item.deptFlow);
                break;
            case "activity":
                ActivityDetailActivity.startActivity(this, recType, item.dataFlow, item.cataFlow, item.deptFlow);
                break;
        }
    }

    /**
     * RecyclerView分割线
     */
    @Override
    protected boolean needDivider() {
        return false;
    }
}
