/*
 * Renders each DeptsBean as one item_table_row. Four text views are filled from week, patientNum,
 * bedNum and bedDetail, and the label header row supplied by StatisticsActivity takes the same
 * path.
 */
package com.pelvilia.CharacterClient.student.calendar;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.TableEntity;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter<TableEntity.DeptsBean, BaseViewHolder> {

    public TableAdapter(@Nullable List<TableEntity.DeptsBean> data) {
        super(R.layout.item_table_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableEntity.DeptsBean item) {
        // The setters chain, so all four columns are filled through the same holder in one
        // statement.
        helper.setText(R.id.tv_week, item.week)
                .setText(R.id.tv_patient, item.patientNum)
                .setText(R.id.tv_bedNum, item.bedNum)
                .setText(R.id.tv_bedDetail, item.bedDetail);
    }
}
