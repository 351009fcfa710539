/*
 * Renders each nearby place as a row with its title above its snippet; MapActivity returns the
 * snippet of the tapped row.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.adapter;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
                                                             
    /**
     * Passing null starts the adapter with an empty list.
     */
    public MapAdapter(@Nullable List<PoiItem> data) {
        super(R.layout.item_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_snippet, item.getSnippet());
    }
}
