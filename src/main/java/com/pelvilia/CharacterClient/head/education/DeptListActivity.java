/*
 * Shows the departments for the logged-in user as a list and opens the entry education screen for
 * a tapped department. The base activity drives loading through requestData. requestData posts the
 * user flow and paging values and hands the response's depts list back through getSuccessList.
 * setAdapter supplies an empty DeptAdapter to hold those items. canLoadMore and canRefresh both
 * return false.
 */
package com.pelvilia.CharacterClient.head.education;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.education.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.head.model.DeptListEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 入科教育科室列表
 */

public class DeptListActivity extends BaseRecyclerViewActivity {
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DeptListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected void init() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new DeptAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Tagging the request with this activity lets OkGo find and cancel it by that tag.
        OkGo.<DeptListEntity>post(HttpConfig.BASEURL + "/kzr/deptList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<DeptListEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<DeptListEntity> response) {
                        List<DeptListEntity.DeptsBean> depts = response.body().depts;
                        return depts;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which holds the DeptsBean items returned by
        // getSuccessList, so the cast matches.
        DeptListEntity.DeptsBean deptsBean = (DeptListEntity.DeptsBean) getAdapter().getData().get(position);
        // The comparison starts from the literal, so a null canShowInfo counts as showable. Only
        // exactly "N" blocks navigation and shows a toast instead.
        if ("N".equals(deptsBean.canShowInfo)) {
            ToastUtil.showToast("该科室暂未维护入科教育信息");
        } else {
            EducationActivity.startActivity(this, deptsBean.deptFlow);
        }
    }

    @Override
    public int setPageTitle() {
        return R.string.deptlist;
    }
}
