/*
 * Shows rows where each row is a map from column id to cell text. The column ids come from a
 * header list given through setHead, which stores it and redraws every row. Until setHead is
 * called, rows are bound with no text.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;
import java.util.Map;

//小科进度

public class SubCategoryProgressAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    public void setHead(List<DataListListEntity.HeadEntity> head) {
        this.heads = head;
        notifyDataSetChanged();
    }

    List<DataListListEntity.HeadEntity> heads;
    public SubCategoryProgressAdapter(@Nullable List<Map<String,String>> data) {
        super(R.layout.item_subcategoryprogress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        if (heads != null){
            // heads must hold at least three entries; fewer throws IndexOutOfBoundsException.
            // Their first three headIds pick the position, name and number cells, and an id
            // missing from the row map gives null.
            helper.setText(R.id.tv_position,item.get(heads.get(0).headId))
                    .setText(R.id.tv_name,item.get(heads.get(1).headId))
                    .setText(R.id.tv_no,item.get(heads.get(2).headId));
        }
    }


}
