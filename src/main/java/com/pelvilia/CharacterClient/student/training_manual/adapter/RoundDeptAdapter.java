/*
 * Shows one row per rotation department, with department, start and end dates, teacher and head.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;

import java.util.List;

public class RoundDeptAdapter extends BaseQuickAdapter<RoundDeptEntity.RoundDeptData, BaseViewHolder> {
    public RoundDeptAdapter(@Nullable List<RoundDeptEntity.RoundDeptData> data) {
        super(R.layout.item_rounddept, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundDeptEntity.RoundDeptData item) {
        // Same layout and view ids as EducationDeptListAdapter; only the source field names
        // differ.
        helper.setText(R.id.tv_dept, item.subDeptName)
                .setText(R.id.tv_start_time, item.startDate)
                .setText(R.id.tv_teacher, item.teacherName)
                .setText(R.id.tv_end_time, item.endDate)
                .setText(R.id.tv_head, item.headName);
    }
}
