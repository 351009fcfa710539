/*
 * Dropdown adapter for plain strings that marks only the row at the chosen data index, in
 * main_tone; setCurrentSelectedPos stores the index and redraws every row.
 */
package com.pelvilia.CharacterClient.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * The grade dropdown: one year per row, the picked row in the main colour.
 */
public class GradeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;
    /**
     * -1 marks nothing, since no data index equals it.
     */
    private int currentSelectedPos = -1;

    public GradeAdapter(Context context, List<String> data) {
        super(R.layout.item_dropdown, data);
        this.context = context;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Header views shift adapter positions, so their count is subtracted to get the data
        // index; with one header, adapter position 3 is data index 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == currentSelectedPos;
        helper.setText(R.id.tv_name, item)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(context, selected ? R.color.main_tone : R.color.txt_color_3));
    }
}
