/*
 * Binds each base-change row into item_admin_statistic, the row layout that the specialty-change,
 * withdrawn, deferred and student-list adapters also use.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.JDBGEntity;

import java.util.List;

/**
 * 基地变更学员：原基地 → 新基地
 */
public class JDBGAdapter extends BaseQuickAdapter<JDBGEntity.DatasBean, BaseViewHolder> {

    public JDBGAdapter(@Nullable List<JDBGEntity.DatasBean> data) {
        super(R.layout.item_admin_statistic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDBGEntity.DatasBean item) {
        // The old and new base are joined by an arrow; a null field becomes the text "null"
        // through concatenation, e.g. "null → B".
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_info, item.oldOrgName + " → " + item.newOrgName)
                .setText(R.id.tv_time, item.changeTime);
    }
}
