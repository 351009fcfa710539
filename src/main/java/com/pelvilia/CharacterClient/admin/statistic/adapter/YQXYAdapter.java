/*
 * Binds each deferred student into the shared item_admin_statistic layout: the name, the specialty
 * with the delay reason, and the completion year.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.YQXYEntity;

import java.util.List;

/**
 * 延期学员：专业、延期原因和延期后的结业年份
 */
public class YQXYAdapter extends BaseQuickAdapter<YQXYEntity.DatasBean, BaseViewHolder> {

    public YQXYAdapter(@Nullable List<YQXYEntity.DatasBean> data) {
        super(R.layout.item_admin_statistic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YQXYEntity.DatasBean item) {
        // The time column shows the year followed by 年结业, so graduationYear "Y" shows "Y年结业".
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_info, item.speName + "：" + item.delayReason)
                .setText(R.id.tv_time, item.graduationYear + "年结业");
    }
}
