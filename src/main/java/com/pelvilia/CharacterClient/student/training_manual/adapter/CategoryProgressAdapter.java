/*
 * Binds one row per category with its required count, finished count and department title.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;

import java.util.List;

public class CategoryProgressAdapter extends BaseQuickAdapter<CategoryProgressListEntity.CategoryProgressData, BaseViewHolder> {


    public CategoryProgressAdapter(@Nullable List<CategoryProgressListEntity.CategoryProgressData> data) {
        super(R.layout.item_categoryprogress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryProgressListEntity.CategoryProgressData item) {
        // Each row shows needed, finished and title side by side.
        helper.setText(R.id.tv_required,item.neededNum)
                .setText(R.id.tv_finished,item.finishedNum)
                .setText(R.id.tv_dept,item.title);
    }


}
