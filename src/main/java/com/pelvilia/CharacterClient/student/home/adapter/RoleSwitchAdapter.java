/*
 * Lists a logged-in user's roles as item_role_switch rows, with one role name per row.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LoginEntity;

import java.util.List;

/**
 * 角色切换适配器
 */

public class RoleSwitchAdapter extends BaseQuickAdapter<LoginEntity.RolesBean,BaseViewHolder>{

    public RoleSwitchAdapter(@Nullable List<LoginEntity.RolesBean> data) {
        super(R.layout.item_role_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginEntity.RolesBean item) {
        // Only the role name is bound; no other field of RolesBean is shown.
        helper.setText(R.id.tv_role,item.roleName);
    }
}
