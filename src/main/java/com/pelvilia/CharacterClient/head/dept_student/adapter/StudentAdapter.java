/*
 * Fills each item_dept_student row with a student's name, session number and training specialty,
 * taken straight from the bean fields with no formatting or branching.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptStudentEntity;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<DeptStudentEntity.DatasBean, BaseViewHolder> {
    public StudentAdapter(@Nullable List<DeptStudentEntity.DatasBean> data) {
        super(R.layout.item_dept_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptStudentEntity.DatasBean item) {
        // Each setText returns the same helper, so the chained calls all fill the one row being
        // bound.
        helper.setText(R.id.tv_name, item.doctorName)
                .setText(R.id.tv_grade, item.sessionNumber)
                .setText(R.id.tv_dept, item.trainingSpeName);
    }
}
