/*
 * Shows each department entry from the admin department list as one row of the item_admindeptlist
 * layout, filling a name and three headcounts.
 */
package com.pelvilia.CharacterClient.admin.roundstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.AdminDeptEntity;

import java.util.List;

public class DeptListAdapter extends BaseQuickAdapter<AdminDeptEntity.DeptsBean,BaseViewHolder> {

    public DeptListAdapter(@Nullable List<AdminDeptEntity.DeptsBean> data) {
        super(R.layout.item_admindeptlist, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdminDeptEntity.DeptsBean bean) {
        // The three counts are joined with "人" as text, so a monthCurrent of 12 shows as "12人".
        baseViewHolder.setText(R.id.tv_department, bean.deptName)
                .setText(R.id.tv_bylz, bean.monthCurrent + "人")
                .setText(R.id.tv_byck, bean.monthSch + "人")
                .setText(R.id.tv_xyrk, bean.waitSch + "人");

    }

}
