/*
 * Paged list of rotation departments for the logged-in user. Each page is fetched with pageIndex
 * and the base pageSize. A tapped row opens RoundStudentActivity with that department's flow and
 * name. The adapter starts empty and is filled only through the callback.
 */
package com.pelvilia.CharacterClient.admin.roundstudent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.AdminDeptEntity;
import com.pelvilia.CharacterClient.admin.roundstudent.adapter.DeptListAdapter;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 轮转学员：科室列表，每个科室有本月轮转、本月出科、下月入科人数。点击科室看它的轮转学员。
 */
public class DeptListActivity extends BaseRecyclerViewActivity {

    @Override
    protected void init() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // No initial rows; RecycleViewCallBack fills the adapter from each response.
        return new DeptListAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // The department list for this user; the tag lets OkGo cancel it by this activity.
        OkGo.<AdminDeptEntity>post(HttpConfig.BASEURL + HttpConfig.AdminUrl.ADMINDEPTLIST)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<AdminDeptEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<AdminDeptEntity> response) {
                        // The page's rows come from depts, not datas as in the other lists.
                        return response.body().depts;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row object is read from the adapter's data at the tapped position, so it matches
        // what is on screen.
        AdminDeptEntity.DeptsBean bean = (AdminDeptEntity.DeptsBean) getAdapter().getData().get(position);
        // deptFlow keys the student request on the next screen, and deptName becomes its title.
        RoundStudentActivity.startActivity(this, bean.deptFlow, bean.deptName);
    }

    @Override
    public int setPageTitle() {
        return R.string.lzxy;
    }
}
