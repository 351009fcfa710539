/*
 * Binds a selectable list of rotations, showing each rotation name with its specialty name.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RecruitsBean;

import java.util.List;

public class DeptSelectAdapter extends BaseQuickAdapter<RecruitsBean, BaseViewHolder> {


    public DeptSelectAdapter(@Nullable List<RecruitsBean> data) {
        super(R.layout.item_dept_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitsBean item) {
        // Rotation name goes in the time slot and specialty name in the second text view.
        helper.setText(R.id.tv_round_time,item.getRotationName())
                .setText(R.id.tv_ps,item.getSpeName());
    }


}
