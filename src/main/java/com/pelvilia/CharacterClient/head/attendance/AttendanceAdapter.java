/*
 * Binds each attendance row by writing userName, sessionNumber, speName, cq, qq and lx as they
 * stand into the item_attendance text views, one field per view, with no formatting or conversion.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.AttendanceEntity;

import java.util.List;

/**
 * 学生考勤列表的adapter
 */

public class AttendanceAdapter extends BaseQuickAdapter<AttendanceEntity.DatasBean, BaseViewHolder> {
    public AttendanceAdapter(@Nullable List<AttendanceEntity.DatasBean> data) {
        super(R.layout.item_attendance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceEntity.DatasBean item) {
        helper.setText(R.id.tv_name,item.userName)
                .setText(R.id.tv_grade,item.sessionNumber)
                .setText(R.id.tv_train_spe,item.speName)
                .setText(R.id.tv_attendance,item.cq)
                .setText(R.id.tv_absence,item.qq)
                .setText(R.id.tv_rest,item.lx);
    }
}
