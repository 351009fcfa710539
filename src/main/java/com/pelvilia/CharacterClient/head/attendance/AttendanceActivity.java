/*
 * Shows a paged, searchable attendance list for one month, loaded from the attendList endpoint.
 * init stores the current month as a "yyyy-MM" string in currentTime and hooks the title's sub
 * icon to onClick. requestData sends that month with the stored user and role ids, the search text
 * and the paging values, and hands the reply's datas list to the shared list callback. Picking a
 * month in onClick overwrites currentTime and calls onRefresh, so later requests carry the picked
 * month.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.AttendanceEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceActivity extends CommonSearchTitleActivity implements View.OnClickListener {

    /**
     * Both the initial month and every picked month go through this formatter, so currentTime
     * always holds a four-digit year, a dash and a two-digit month.
     */
    private SimpleDateFormat basedateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private String currentTime;
    private TimeUtil timeUtil = new TimeUtil();
    public static void startActivity(Activity from){
        Intent intent = new Intent(from, AttendanceActivity.class);
        from.startActivity(intent);
    }


    @Override
    protected void init() {
        iv_sub.setOnClickListener(this);
        Date currentDate = new Date();
        currentTime = basedateFormat.format(currentDate);
    }

    @Override
    protected boolean isNeedSubIv() {
        return true;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return R.string.attendance;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive through the callback in requestData, and
        // the inflated header stays above them.
        AttendanceAdapter adapter = new AttendanceAdapter(null);
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_attendance,null,false));
        return adapter;
    }


    @Override
    public void requestData(int reqType, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // reqType is sent as pageIndex and is also given to the callback, so the request type
        // doubles as the page number.
        OkGo.<AttendanceEntity> post(HttpConfig.BASEURL + "/kzr/attendList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("seachStr", searchStr)
                .params("yearMonth", currentTime)
                .params("pageSize", pageSize)
                .params("pageIndex", reqType)
                .execute(new RecycleViewCallBack<AttendanceEntity>(swipeRefreshLayout, adapter, reqType, this) {
                    @Override
                    protected List getSuccessList(Response<AttendanceEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        //弹窗选择年月
        timeUtil.pickYearMonth(this, null, basedateFormat, new TimeUtil.onDateSelectListener() {
            @Override
            public void onTimeSelect(View v, Date date) {
                //改变日期显示
                currentTime = basedateFormat.format(date);
                //然后刷新
                onRefresh();
            }
        });
    }
}
