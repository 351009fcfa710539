/*
 * Shows the departments from the login data, one row per DeptBean holding only its deptName, all
 * rows sharing one layout.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LoginEntity;

import java.util.List;

/**
 * 系部考评侧边栏 系部列表adapter
 */
public class DepartmentListAdapter extends BaseQuickAdapter<LoginEntity.DeptBean, BaseViewHolder> {
    public DepartmentListAdapter(@Nullable List<LoginEntity.DeptBean> data) {
        // Every row uses item_department_list, and the list passed in becomes the adapter's data.
        super(R.layout.item_department_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginEntity.DeptBean item) {
        helper.setText(R.id.tv, item.deptName);
    }
}
