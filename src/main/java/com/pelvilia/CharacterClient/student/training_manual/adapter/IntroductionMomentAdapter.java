/*
 * Lists team members, showing post, name, phone number and title on each row.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationEntity;

import java.util.List;

public class IntroductionMomentAdapter extends BaseQuickAdapter<EducationEntity.MembersBean, BaseViewHolder> {
    public IntroductionMomentAdapter(@Nullable List<EducationEntity.MembersBean> data) {
        super(R.layout.item_introductionmoments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity.MembersBean item) {
        // memberPostName goes into tv_job and memberTitleName into tv_position, so view ids and
        // field names don't match one to one.
        helper.setText(R.id.tv_job, item.memberPostName)
                .setText(R.id.tv_name,item.memberName)
                .setText(R.id.tv_phone, item.memberPhone)
                .setText(R.id.tv_position, item.memberTitleName);
    }
}
