/*
 * Binds each training-type row to item_trainmanage, showing the type name and its head count.
 */
package com.pelvilia.CharacterClient.head.trainmanage.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeachManageEntity;

import java.util.List;

/**
 * 带教管理-类型列表适配器
 */

public class TrainManageAdapter extends BaseQuickAdapter<TeachManageEntity.DatasBean, BaseViewHolder> {
    public TrainManageAdapter(@Nullable List<TeachManageEntity.DatasBean> data) {
        super(R.layout.item_trainmanage,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachManageEntity.DatasBean item) {
        // qty is joined with the suffix "人", so a count of 5 shows as "5人".
        helper.setText(R.id.tv_type,item.typeName)
                .setText(R.id.tv_num,item.qty+"人");

    }
}
