/*
 * Shows one card per department rotation entry, filling department name, start and end dates,
 * teacher and head.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationDeptListEntity;

import java.util.List;

public class EducationDeptListAdapter extends BaseQuickAdapter<EducationDeptListEntity.EducationDeptListData, BaseViewHolder> {
    public EducationDeptListAdapter(@Nullable List<EducationDeptListEntity.EducationDeptListData> data) {
        super(R.layout.item_rounddept, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationDeptListEntity.EducationDeptListData item) {
        // Each setText returns the helper, so the five fields chain; RoundDeptAdapter fills the
        // same layout and view ids from differently named fields.
        helper.setText(R.id.tv_dept, item.schDeptName)
                .setText(R.id.tv_start_time, item.schStartDate)
                .setText(R.id.tv_teacher, item.teacherName)
                .setText(R.id.tv_end_time, item.schEndDate)
                .setText(R.id.tv_head, item.headName);
    }
}
