/*
 * Lists training types with a count each for one year-month and the current user, starting at the
 * current month. The right-hand title icon opens a year-month picker; a selection updates
 * currentTime and reloads the list. requestData posts userFlow and currentTime to /kzr/resManage
 * and hands the result list to RecycleViewCallBack. Tapping a row opens TrainStudentListActivity
 * for that row's typeId and the same month.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TeachManageEntity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainManageAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 带教管理
 */

public class TrainmanageActivity extends BaseRecyclerViewActivity implements View.OnClickListener {

    /**
     * Formats a date as a four-digit year, a dash and a two-digit month; the same pattern is used
     * to send the month and to parse the picker's choice.
     */
    private SimpleDateFormat basedateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private TimeUtil timeUtil = new TimeUtil();

    private String currentTime;
    private TextView tvTime;
    @Override
    public int setPageTitle() {
        return R.string.train_manage;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TrainmanageActivity.class));
    }

    @Override
    protected void init() {
        Date date = new Date();
        // Fixes the starting month once, when the activity is created.
        currentTime = basedateFormat.format(date);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_date);
        ivRightIcon.setOnClickListener(this);

        // Created in code rather than taken from a layout; it holds the month text and is passed
        // to the picker.
        tvTime=new TextView(this);
        tvTime.setText(currentTime);

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new TrainManageAdapter(null);
    }

    @Override
    public void requestData(int currentPage, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter adapter) {
        // The request carries no page number, so each call asks for the full list for the user and
        // month.
        OkGo.<TeachManageEntity>post(HttpConfig.BASEURL + "/kzr/resManage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("yearMonth", currentTime)
                .execute(new RecycleViewCallBack<TeachManageEntity>(mSwipeRefreshLayout, adapter, currentPage, this) {
                    @Override
                    protected List getSuccessList(Response<TeachManageEntity> response) {
                        // The response's datas list is what the callback puts into the adapter.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The listener updates currentTime before onRefresh, so the reload sends the newly picked
        // month.
        timeUtil.pickYearMonth(this, tvTime, basedateFormat, new TimeUtil.onDateSelectListener() {
            @Override
            public void onTimeSelect(View v, Date date) {
                currentTime = basedateFormat.format(date);
                tvTime.setText(currentTime);
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The row's typeId and the currently shown month are passed on, so the student list uses
        // the same month as this screen.
        TrainStudentListActivity.startActivity(this,
                ((TrainManageAdapter) getAdapter()).getData().get(position).typeId, currentTime);
    }
}
