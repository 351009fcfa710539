/*
 * Shows case records held as string maps whose keys are column ids; setHead supplies the column
 * definitions, and each row reads its name and number through the first two heads' ids.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;
import java.util.Map;

public class IllnessCaseAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Null until setHead runs; while null, convert binds nothing.
     */
    List<DataListListEntity.HeadEntity> heads;

    /**
     * Rebinds all rows so already visible ones pick up the new columns.
     */
    public void setHead(List<DataListListEntity.HeadEntity> heads) {
        this.heads = heads;
        notifyDataSetChanged();
    }

    public IllnessCaseAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.item_illnesscase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if (heads != null) {
            // The position cell shows the row's layout position as text; a key missing from the
            // map gives null from get.
            helper.setText(R.id.tv_position, helper.getLayoutPosition() + "")
                    .setText(R.id.tv_name, item.get(heads.get(0).headId))
                    .setText(R.id.tv_no, item.get(heads.get(1).headId));
        }
    }
}
