/*
 * Shows the user's rotation list, fetched page by page with a POST to /rotationList, and opens
 * StandardDepartmentActivity for the rotationFlow of the tapped entry. requestData sends the
 * stored user flow with the page index and page size. RecycleViewCallBack loads the recruits list
 * from the reply into the adapter.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RecruitsBean;
import com.pelvilia.CharacterClient.student.model.RotationListEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.DeptSelectAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 选择科室，点击进入标准科室
 * 接口 /rotationList
 */
public class DeptSelectActivity extends BaseRecyclerViewActivity {
    @Override
    protected void init() {
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows come from requestData.
        return new DeptSelectAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<RotationListEntity>post(HttpConfig.BASEURL + "/rotationList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RotationListEntity>(swipeRefreshLayout, adapter, pageIndex, DeptSelectActivity.this) {
                    @Override
                    protected List getSuccessList(Response<RotationListEntity> response) {
                        // Only the recruits list of the reply reaches the adapter.
                        return response.body().getRecruits();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row is a RecruitsBean, and only its rotationFlow is passed on.
        RecruitsBean recruits = (RecruitsBean) adapter.getData().get(position);
        StandardDepartmentActivity.startStandardDepartmentActivity(this, recruits.getRotationFlow());
    }

    @Override
    public int setPageTitle() {
        return R.string.train_spe_no_ma;
    }
}
