/*
 * Lists the student's check-in records and keeps the other fields of the same response for other
 * code to read. The request posts the user's flow id, and RecycleViewCallBack fills the adapter
 * from signList. onSuccess then copies workingDaySign, count and orgAddresses into public fields.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.daily_attendance.adapter.DailyAttendanceAdapter;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * @description 每日考勤Fragment
 */

public class DailyAttendanceFragment extends BaseRecycleViewFragment {
    /**
     * Null until the first successful response, then overwritten on each refresh.
     */
    public List<DailyAttendanceEntity.OrgAddressesBean> orgAddresses;
    /** 签到标志*/
    public String workingDaySign;
    /** 接口返回的count，-1 表示数据尚未获取*/
    public int count = -1;

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new DailyAttendanceAdapter(getContext(), null);
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        // Relies on super.initViews having already created the adapter that getAdapter returns.
        getAdapter().setEmptyView(R.layout.empty_view);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // Tagging the request with this fragment lets OkGo cancel it by tag.
        PostRequest<DailyAttendanceEntity> request = OkGo.<DailyAttendanceEntity>post(HttpConfig
                .BASEURL +  "/studentSignIn")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this);
        request.execute(new RecycleViewCallBack<DailyAttendanceEntity>(refreshLayout, adapter, page, this) {
            @Override
            protected List getSuccessList(Response<DailyAttendanceEntity> response) {
                return response.body().signList;
            }

            @Override
            public void onSuccess(Response<DailyAttendanceEntity> response) {
                // The list is updated by the base callback first; count leaves -1 only here, after
                // a successful response.
                super.onSuccess(response);
                // 其他的数据也要获取一下
                DailyAttendanceEntity body = response.body();
                workingDaySign = body.workingDaySign;
                count = body.count;
                orgAddresses = body.orgAddresses;
            }
        });
    }
}
