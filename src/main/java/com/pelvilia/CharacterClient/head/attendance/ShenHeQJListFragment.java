/*
 * Lists leave requests awaiting or past approval for one status, fetching pages from
 * leaveAuditList with the stored user and role ids. The status comes from the fragment arguments
 * and defaults to Auditing. Each reply's record count is reported to the ChangeTitleListener as
 * either the pending or the audited count, and tapping a row opens the detail screen for that
 * record. The host must be ShengHeQingJiaActivity, and the listener must be set before the first
 * reply arrives.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假审批列表
 */

public class ShenHeQJListFragment extends BaseRecycleViewFragment {
    private String statusId = "Auditing";

    private ChangeTitleListener changeTitleListener;

    public void setChangeTitleListener(ChangeTitleListener changeTitleListener) {
        this.changeTitleListener = changeTitleListener;
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If arguments exist but carry no statusId, this sets null; the request then sends
            // null and each reply is counted as audited.
            statusId = arguments.getString("statusId");
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new QingJiaItemAdapter(null, getActivity());
    }

    @Override
    public void requestData(int reqType, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("statusId", statusId);
        params.put("pageIndex", String.valueOf(reqType));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("roleId", SPUtil.getRoleId());
        OkGo.<ShenHeList>post(HttpConfig.BASEURL + "/leave/leaveAuditList")
                .tag(this)
                .params(params)
                .execute(new RecycleViewCallBack<ShenHeList>(swipeRefreshLayout, adapter, reqType, this) {
                    @Override
                    protected List getSuccessList(Response<ShenHeList> response) {
                        // Only one of the two counts is filled per reply; for example, with
                        // statusId Auditing and a data count of 5 the listener gets changeTitle(5,
                        // 0).
                        int i = 0;
                        int audited = 0;
                        //审批待办数量
                        if ("Auditing".equals(statusId)) {
                            i = response.body().getDataCount();
                        } else {//获取审批所有数量
                            audited = response.body().getDataCount();
                        }
                        changeTitleListener.changeTitle(i, audited);
                        return response.body().getDatas();
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QingjiaEntity item = (QingjiaEntity) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), ShenHeQingjiaDetailActivity.class);
        intent.putExtra("recordFlow", item.getRecordFlow());
        // The activity starts the detail screen rather than the fragment, so the result with
        // request code 2 goes to the host activity.
        getActivity().startActivityForResult(intent, 2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cast fails if the fragment sits in any other activity; the reload happens only while
        // the host's isResumeRefresh flag is true.
        if (((ShengHeQingJiaActivity) getActivity()).isResumeRefresh) {
            onRefresh();
        }
    }

    public interface ChangeTitleListener {
        /**
         * 待审批数量与已审批数量
         */
        void changeTitle(int auditing, int audited);
    }
}
