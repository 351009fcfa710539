/*
 * Renders student module tiles from item_student_module, and each tile has a title and a drawable.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;

import java.util.List;

/**
 * 学生模块适配器
 *
 */

public class StudentModuleAdapter extends BaseQuickAdapter<StudentModuleEntity,BaseViewHolder>{

    public StudentModuleAdapter(@Nullable List<StudentModuleEntity> data) {
        super(R.layout.item_student_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentModuleEntity item) {
        // item.img is used as a drawable resource id, so each entity must carry an R.drawable
        // value, not a URL or path.
        helper.setText(R.id.tv_title,item.title)
                .setImageResource(R.id.iv,item.img);
    }
}
