/*
 * Binds each withdrawn student into the shared item_admin_statistic layout: the name, the
 * specialty with the reason, and the return time.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.TPSTUENTITY;

import java.util.List;

/**
 * 退培学员：专业、退培原因和时间
 */
public class TYXYAdapter extends BaseQuickAdapter<TPSTUENTITY.DatasBean, BaseViewHolder> {

    public TYXYAdapter(@Nullable List<TPSTUENTITY.DatasBean> data) {
        super(R.layout.item_admin_statistic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TPSTUENTITY.DatasBean item) {
        // The specialty and the reason are joined by a full-width colon, e.g. specialty "P" with
        // reason "R" shows "P：R".
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_info, item.speName + "：" + item.returnReason)
                .setText(R.id.tv_time, item.returnTime);
    }
}
