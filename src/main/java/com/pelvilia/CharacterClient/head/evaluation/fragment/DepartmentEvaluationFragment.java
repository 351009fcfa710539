/*
 * Shows one department's evaluation as a list with a score header. getInstance stores the
 * department flow in the arguments, init reads it back, and each POST sends it together with the
 * stored user flow. setAdapter builds the adapter and a header holding the standard and total
 * score views. Each successful response fills those two scores and flattens the titles and their
 * items into one list of rows. Load-more is off, and the header's detail link opens the total
 * evaluation screen for the same department.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.activity.TotalEvaluationActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.DepartmentEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.DepartmentEvaluationEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室评价
 */

public class DepartmentEvaluationFragment extends BaseRecycleViewFragment implements View.OnClickListener {
    private String deptFlow;
    private View headerView;
    private TextView tvStandardScore;
    private TextView tvTotalScore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * The department flow goes into the arguments bundle rather than a field, so it survives
     * fragment recreation; init reads it back under the same "deptFlow" key.
     */
    public static DepartmentEvaluationFragment getInstance(String deptFlow) {
        DepartmentEvaluationFragment fragment = new DepartmentEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deptFlow", deptFlow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Expects creation through getInstance, because the arguments bundle is read here without
        // a null check.
        deptFlow = getArguments().getString("deptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        DepartmentEvaluationAdapter adapter = new DepartmentEvaluationAdapter(getContext(), null);
        // The header is inflated with no parent, and its score TextViews are kept in fields so the
        // request callback can update them later.
        headerView = View.inflate(getContext(), R.layout.header_department_evaluation, null);
        tvStandardScore = (TextView) headerView.findViewById(R.id.tv_standard_score);
        tvTotalScore = (TextView) headerView.findViewById(R.id.tv_total_score);
        headerView.findViewById(R.id.tv_show_detail).setOnClickListener(this);
        adapter.addHeaderView(headerView);
        return adapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<DepartmentEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/deptGrade")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .execute(new RecycleViewCallBack<DepartmentEvaluationEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<DepartmentEvaluationEntity> response) {
                        // The header scores are set inside the same callback that delivers the
                        // rows, so the scores and the list come from one response.
                        tvStandardScore.setText(response.body().allScore);
                        tvTotalScore.setText(response.body().totalScore);
                        // Flatten: each title followed by its items
                        List list = new ArrayList<>();
                        // Titles and items are mixed in one raw list: title A with items a1 and
                        // a2, then title B with item b1, gives [A, a1, a2, B, b1].
                        for (DepartmentEvaluationEntity.TitlesBean bean : response.body().titles) {
                            list.add(bean);
                            list.addAll(bean.items);
                        }
                        return list;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The header's detail link is the only view given this listener, so the clicked view is
        // not checked.
        TotalEvaluationActivity.startActivity(getContext(), deptFlow);
    }
}
