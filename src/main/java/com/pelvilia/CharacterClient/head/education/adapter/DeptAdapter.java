/*
 * Shows a list of departments, one row per DeptsBean inflated from item_deptlist, with only the
 * department name bound into the tv text view.
 */
package com.pelvilia.CharacterClient.head.education.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptListEntity;

import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<DeptListEntity.DeptsBean, BaseViewHolder> {

    public DeptAdapter( @Nullable List<DeptListEntity.DeptsBean> data) {
        super(R.layout.item_deptlist, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeptListEntity.DeptsBean item) {
        // Only deptName is shown; the bean's other fields do not appear in the row.
        helper.setText(R.id.tv, item.deptName);
    }
}
