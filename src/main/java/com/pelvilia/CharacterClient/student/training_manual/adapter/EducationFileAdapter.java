/*
 * Lists attachment file names as underlined text rows, one per file entry.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EducationEntity;

import java.util.List;

public class EducationFileAdapter extends BaseQuickAdapter<EducationEntity.FilesBean, BaseViewHolder> {
    public EducationFileAdapter(@Nullable List<EducationEntity.FilesBean> data) {
        super(R.layout.item_educationfile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity.FilesBean item) {
        helper.setText(R.id.tv_file, item.fileName);
        TextView tv_file = helper.getView(R.id.tv_file);
        // Paint.setFlags replaces all existing paint flags instead of adding one, which is why
        // anti-aliasing is switched back on right after; both are reapplied on every bind of a
        // recycled view.
        tv_file.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_file.getPaint().setAntiAlias(true);//抗锯齿
    }
}
