/*
 * Dropdown adapter for the top-level dict groups. Each row shows dictName in main_tone when its
 * dictId equals the current type, and in txt_color_3 otherwise. setCurrentType stores the id and
 * redraws all rows, so at most the rows sharing that dictId are marked.
 */
package com.pelvilia.CharacterClient.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.util.List;

/**
 * Training types (dictName) in a dropdown; the row whose dictId is the current type is in the
 * main colour.
 */
public class DoctorTypeAdapter extends BaseQuickAdapter<SearchEntity.DatasBeanX, BaseViewHolder> {

    private final Context context;
    private String currentType = "";

    public DoctorTypeAdapter(Context context, List<SearchEntity.DatasBeanX> data) {
        super(R.layout.item_dropdown, data);
        this.context = context;
    }

    public void setCurrentType(String dictId) {
        this.currentType = dictId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity.DatasBeanX item) {
        // A null dictId never matches, and a null current type marks no row.
        boolean selected = item.dictId != null && item.dictId.equals(currentType);
        helper.setText(R.id.tv_name, item.dictName)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(context, selected ? R.color.main_tone : R.color.txt_color_3));
    }
}
