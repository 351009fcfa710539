/*
 * Shows table rows held as string maps; each row's three text views take the cells keyed by the
 * headId of the first three header entries.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;
import java.util.Map;

public class ActivityAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    List<DataListListEntity.HeadEntity> heads;

    public ActivityAdapter(@Nullable List<Map<String,String>> data) {
        super(R.layout.item_subcategoryprogress, data);
    }

    /**
     * Rebinds every visible row because the header decides which keys are read.
     */
    public void setHead(List<DataListListEntity.HeadEntity> heads){
        this.heads = heads;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // Rows bind no text until a header is set; the header needs at least three entries, and a
        // missing key yields null text.
        if (heads!=null) {
            helper.setText(R.id.tv_position, item.get(heads.get(0).headId))
                    .setText(R.id.tv_name, item.get(heads.get(1).headId))
                    .setText(R.id.tv_no, item.get(heads.get(2).headId));
        }
    }


}
