package com.pelvilia.CharacterClient.student.calendar;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.CalendarEntity;

import java.util.List;

/**
 * Day cells of the month grid. A cell without schDate fills the week before the 1st; a day with a
 * log record is marked, and the picked day is highlighted.
 */
public class CalendarAdapter extends BaseQuickAdapter<CalendarEntity.DeptsBean, BaseViewHolder> {
    private String selectedDate;

    public CalendarAdapter(@Nullable List<CalendarEntity.DeptsBean> data) {
        super(R.layout.item_calendar_day, data);
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarEntity.DeptsBean item) {
        if (TextUtils.isEmpty(item.schDate)) {
            helper.setText(R.id.tv_day, "").setBackgroundRes(R.id.tv_day, 0);
            return;
        }
        helper.setText(R.id.tv_day, String.valueOf(Integer.parseInt(item.schDate.substring(8))));
        if (item.schDate.equals(selectedDate)) {
            helper.setBackgroundRes(R.id.tv_day, R.drawable.bg_day_selected);
        } else if ("Y".equals(item.haveSchLog)) {
            helper.setBackgroundRes(R.id.tv_day, R.drawable.bg_day_log);
        } else {
            helper.setBackgroundRes(R.id.tv_day, 0);
        }
    }
}
