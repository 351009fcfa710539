/*
 * Binds each specialty-change row into the shared item_admin_statistic layout: the name, old → new
 * specialty, and the change time.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.ZYBGEntity;

import java.util.List;

/**
 * 专业变更学员：原专业 → 新专业
 */
public class ZYBGAdapter extends BaseQuickAdapter<ZYBGEntity.DatasBean, BaseViewHolder> {

    public ZYBGAdapter(@Nullable List<ZYBGEntity.DatasBean> data) {
        super(R.layout.item_admin_statistic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZYBGEntity.DatasBean item) {
        // A null specialty turns into the text "null" through concatenation, e.g. "null → B".
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_info, item.oldSpeName + " → " + item.newSpeName)
                .setText(R.id.tv_time, item.changeTime);
    }
}
