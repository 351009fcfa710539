/*
 * Pages the finished sections from /allAfterDept into EvaluateAdapter through the base list
 * activity, which supplies pageIndex and pageSize. Each row's two buttons open
 * EvaluateDetailActivity for the section's subDeptFlow with the TEACHER or DEPT type. When that
 * screen reports RESULT_OK the list reloads so the new scores appear.
 */
package com.pelvilia.CharacterClient.student.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EvaluateEntity;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.List;

/**
 * Department-exit evaluation: the rotation sections the user has finished, each with an
 * evaluation of its teacher and of the department.
 */
public class EvaluateActivity extends BaseRecyclerViewActivity {

    /**
     * One request code serves both evaluation kinds, since either result is handled the same way,
     * by reloading.
     */
    private static final int REQUEST_CODE_DETAIL = 1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EvaluateActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_evaluate;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through requestData.
        return new EvaluateAdapter(this, null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<EvaluateEntity>post(HttpConfig.BASEURL + "/allAfterDept")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<EvaluateEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<EvaluateEntity> response) {
                        // Only the depts list of the answer is handed to the callback for this
                        // page.
                        return response.body().depts;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        EvaluateEntity.DeptsBean dept = (EvaluateEntity.DeptsBean) adapter.getData().get(position);
        // Child clicks come from the two buttons EvaluateAdapter registers with
        // addOnClickListener; a click on any other child view does nothing.
        switch (view.getId()) {
            case R.id.tv_teacher_eval:
                EvaluateDetailActivity.startActivityForResult(this, dept.subDeptFlow, EvaluateDetailActivity.TEACHER, REQUEST_CODE_DETAIL);
                break;
            case R.id.tv_dept_eval:
                EvaluateDetailActivity.startActivityForResult(this, dept.subDeptFlow, EvaluateDetailActivity.DEPT, REQUEST_CODE_DETAIL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the detail screen returns no RESULT_OK, so only a successful save
        // triggers the reload.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
