/*
 * Lists the departments returned by SPUtil.getDepts(). Refresh, load-more and lazy loading are all
 * turned off and requestData is empty, so rows never come from the network. Tapping a row opens
 * the department evaluation screen for that row's deptFlow.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.head.evaluation.activity.DepartmentEvaluationActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.DepartmentListAdapter;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.util.SPUtil;

/**
 * 科室列表
 */
public class DepartmentListFragment extends BaseRecycleViewFragment {

    public static DepartmentListFragment getInstance() {
        return new DepartmentListFragment();
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    /**
     * Left empty, so no load is started when the fragment becomes visible.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new DepartmentListAdapter(SPUtil.getDepts());
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Reads the row bean from the adapter's data at the clicked position and passes only its
        // deptFlow on.
        LoginEntity.DeptBean bean = ((DepartmentListAdapter)getAdapter()).getData().get(position);
        DepartmentEvaluationActivity.startActivity(getContext(), bean.deptFlow);
    }
}
