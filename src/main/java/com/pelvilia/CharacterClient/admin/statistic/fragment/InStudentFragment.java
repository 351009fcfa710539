/*
 * Lists, page by page, the base changes of one grade for the logged-in user. The grade comes from
 * the fragment's "sessionNumber" argument. changeType chooses the direction, so OutStudentFragment
 * reuses the whole request and only changes that value. Rows are shown through JDBGAdapter.
 */
package com.pelvilia.CharacterClient.admin.statistic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.admin.model.JDBGEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.JDBGAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 基地变更：转入学员
 */
public class InStudentFragment extends BaseRecycleViewFragment {

    @Override
    public BaseQuickAdapter setAdapter() {
        // Empty at first; each response page is given to the adapter by RecycleViewCallBack.
        return new JDBGAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        OkGo.<JDBGEntity>post(HttpConfig.BASEURL + HttpConfig.AdminUrl.BASECHANGELIST)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", getArguments().getString("sessionNumber"))
                .params("changeType", changeType())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<JDBGEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<JDBGEntity> response) {
                        // The rows come from the page's datas list.
                        return response.body().datas;
                    }
                });
    }

    /** The kind of base change listed: "In" (转入) here. */
    protected String changeType() {
        return "In";
    }
}
