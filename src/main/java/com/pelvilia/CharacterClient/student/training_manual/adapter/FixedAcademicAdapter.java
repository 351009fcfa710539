/*
 * Lists fixed academic sessions, one row per day entry, showing the day name, location and
 * content.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationEntity;

import java.util.List;

public class FixedAcademicAdapter extends BaseQuickAdapter<EducationEntity.DaysBean, BaseViewHolder> {
    public FixedAcademicAdapter(@Nullable List<EducationEntity.DaysBean> data) {
        super(R.layout.item_fixedacademic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity.DaysBean item) {
        // Values are shown exactly as received, with no formatting or fallback text.
        helper.setText(R.id.tv_time, item.dayName)
                .setText(R.id.tv_address, item.address)
                .setText(R.id.tv_content, item.content);


    }
}
