/*
 * Binds each attendance record to a row showing its location, its remark formatted through the
 * remark string resource, and its check-in time.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;

import java.util.List;

/**
 * @description 每日考勤适配器
 */

public class DailyAttendanceAdapter extends BaseQuickAdapter<DailyAttendanceEntity.DataBean, BaseViewHolder> {

    /**
     * Kept only to reach resources when formatting the remark text.
     */
    private Context context;

    /**
     * @param context 上下文
     * @param data    数据集合
     */
    public DailyAttendanceAdapter(Context context, @Nullable List<DailyAttendanceEntity.DataBean> data) {
        super(R.layout.item_daily_attendance, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyAttendanceEntity.DataBean item) {
        // The setters chain on the same holder; a null selfRemarks goes into the format arguments
        // as is and appears as the text null.
        helper.setText(R.id.tv_address, item.attendLocal).setText(R.id.tv_remark, context.getResources().getString
                (R.string.remark, item.selfRemarks)).setText(R.id.tv_time, item.attendTime);
    }
}
