/*
 * Dropdown adapter for the dict entries of one group. Each row shows the entry name in main_tone
 * when marked, and in txt_color_3 otherwise. A row is marked only if its id equals currentType and
 * the listener, asked with upperLeverType, returns true, so the owner must set both values and the
 * listener before any row is highlighted. Each setter redraws every row.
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
 * The depts (name) of one training type. A row is marked only when it is the current dept and the
 * list shown belongs to the committed type, which the select listener tells.
 */
public class DeptAdapter extends BaseQuickAdapter<SearchEntity.DatasBeanX.DictsBean, BaseViewHolder> {

    /**
     * Called only for rows whose id matches the current type; returning false leaves that row
     * unmarked.
     */
    public interface onSelectListener {
        boolean onSelect(String dictId);
    }

    private final Context context;
    private onSelectListener onSelectListener;
    /**
     * Both values start empty; a null in either leaves every row unmarked.
     */
    private String upperLeverType = "";
    private String currentType = "";

    public DeptAdapter(Context context, List<SearchEntity.DatasBeanX.DictsBean> data) {
        super(R.layout.item_dropdown, data);
        this.context = context;
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setUpperLeverType(String upperLeverType) {
        this.upperLeverType = upperLeverType;
        notifyDataSetChanged();
    }

    public void setCurrentType(String id) {
        this.currentType = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity.DatasBeanX.DictsBean item) {
        // The listener is called last, so it runs only when the id matches and both it and
        // upperLeverType are non-null.
        boolean selected = item.id != null && item.id.equals(currentType)
                && onSelectListener != null && upperLeverType != null && onSelectListener.onSelect(upperLeverType);
        helper.setText(R.id.tv_name, item.name)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(context, selected ? R.color.main_tone : R.color.txt_color_3));
    }
}
