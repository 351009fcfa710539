/*
 * Binds each status-list student into the shared item_admin_statistic layout: the name, then base
 * and specialty, then the grade.
 */
package com.pelvilia.CharacterClient.admin.statistic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.StatisticStudentListEntity;

import java.util.List;

/**
 * 学员：基地、专业和年级
 */
public class StatisticStudentListAdapter extends BaseQuickAdapter<StatisticStudentListEntity.DatasBean, BaseViewHolder> {

    public StatisticStudentListAdapter(@Nullable List<StatisticStudentListEntity.DatasBean> data) {
        super(R.layout.item_admin_statistic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticStudentListEntity.DatasBean item) {
        // Base and specialty are separated by two spaces; the grade gets the suffix 级, so a
        // sessionNumber "S" shows as "S级".
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_info, item.orgName + "  " + item.speName)
                .setText(R.id.tv_time, item.sessionNumber + "级");
    }
}
