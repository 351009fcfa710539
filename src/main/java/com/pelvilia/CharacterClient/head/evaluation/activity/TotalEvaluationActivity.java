/*
 * Shows a paged list of evaluation records for the one department named by the deptFlow extra.
 * Each page is requested from /kzr/deptGradeList with the user's flow, the page index and a fixed
 * size of 15, and the datas in the response become that page's rows. Tapping a row opens
 * EvaluationDetailActivity for that record as a DeptGrade detail.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.adapter.TotalEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.TotalEvaluationEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TotalEvaluationActivity extends BaseRecyclerViewActivity {

    private String deptFlow;
    /**
     * Rows per request; this value is only sent to the server and is not used to split results
     * locally.
     */
    private int pageSize = 15;

    public static void startActivity(Context c ,String deptFlow){
        Intent intent = new Intent(c, TotalEvaluationActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        c.startActivity(intent);
    }



    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new TotalEvaluationAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout l, BaseQuickAdapter mAdapter) {

        OkGo.<TotalEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/deptGradeList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TotalEvaluationEntity>(l, mAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TotalEvaluationEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The row comes from the adapter's own data at the clicked position, so recFlow is read
        // from whatever list the adapter holds at that moment, including rows added by later
        // pages.
        List<TotalEvaluationEntity.DatasBean> data = ((TotalEvaluationAdapter)getAdapter()).getData();
        String recFlow = data.get(position).recFlow;
        // Passing DeptGrade makes EvaluationDetailActivity show the department evaluation detail
        // title and send gradeType DeptGrade to gradeDetail.
        EvaluationDetailActivity.startActivity(this,recFlow,"DeptGrade");
    }

    @Override
    public int setPageTitle() {
        return R.string.title_total_evaluation;
    }
}
