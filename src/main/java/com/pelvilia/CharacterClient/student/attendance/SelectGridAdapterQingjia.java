/*
 * Draws each leave type as a grid cell showing its typeName. It keeps one picked position, whose
 * cell gets blue text and the selected background, while every other cell gets the normal look.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * Cells of the status and type filter grids; the picked cell is shown in blue.
 */
public class SelectGridAdapterQingjia extends BaseQuickAdapter<LeaveTypesEntity, BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no adapter position, so no cell is picked until setCurrentSelectedPos is called.
     */
    private int currentSelectedPos = -1;

    public SelectGridAdapterQingjia(Context context, @Nullable List<LeaveTypesEntity> data) {
        super(R.layout.item_select_grid_qingjia, data);
        this.context = context;
    }

    public void setCurrentSelectedPos(int currentSelectedPos) {
        this.currentSelectedPos = currentSelectedPos;
        // The whole list is redrawn so the cell picked before loses its highlight as the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTypesEntity item) {
        boolean selected = helper.getAdapterPosition() == currentSelectedPos;
        helper.setText(R.id.tv_name, item.getTypeName())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(context, selected ? R.color.blue_txt : R.color.txt_color_3))
                .setBackgroundRes(R.id.tv_name, selected ? R.drawable.bg_grid_selected : R.drawable.bg_grid_normal);
    }
}
