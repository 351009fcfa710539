/*
 * Lets a user who holds several stored roles move to another one. change reads the roles saved
 * through SPUtil and drops the current role. If one role remains, it asks for confirmation in a
 * dialog; if more remain, it lists them in a popup anchored to the given view. Either path ends in
 * switchActivity, which maps the role id to a home screen, saves it as the current role and
 * replaces the calling activity.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.student.home.adapter.RoleSwitchAdapter;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RoleSwitchUtil {

    //角色切换
    public static void change(Activity activity, View view) {

        // One stored role or fewer leaves nothing to switch to, so nothing is shown.
        List<LoginEntity.RolesBean> rolesList = SPUtil.getRoles();
        if (rolesList.size() <= 1) {
            return;
        }
        // Keeps every role whose id differs from the saved current id. For example, roles Teacher,
        // Head and Seretary with current Head leave Teacher and Seretary, which takes the popup
        // branch.
        List<LoginEntity.RolesBean> temp = new ArrayList<>();
        for (LoginEntity.RolesBean b : rolesList) {
            if (!b.roleId.equals(SPUtil.getRoleId())) {
                temp.add(b);
            }
        }
        // With exactly one other role, a yes/no dialog is enough. Confirming closes the dialog
        // before switching.
        if (temp.size() == 1) {
            final LoginEntity.RolesBean info = temp.get(0);
            DialogUtil.shoTipDialog(activity, "提示", "确定切换到" + info.roleName + "端吗？",
                    "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switchActivity(info, activity);
                        }
                    });
        } else {
            // The popup is 140dp wide and holds a vertical list of the remaining roles.
            final CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder
                    (activity).setContentView(R.layout.popup_role_switch).setWidth(UiUtils.dp2px(140)).builder();
            RecyclerView recyclerView = (RecyclerView) customPopupWindow.findViewById(R.id.recycleView);
            recyclerView.addItemDecoration(new RecycleViewDivider(activity,
                    LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            RoleSwitchAdapter roleSwitchAdapter = new RoleSwitchAdapter(temp);
            roleSwitchAdapter.bindToRecyclerView(recyclerView);
            roleSwitchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    customPopupWindow.dismiss();
                    RoleSwitchAdapter roleSwitchAdapter = (RoleSwitchAdapter) adapter;
                    // The adapter's data is the filtered temp list, so position picks the tapped
                    // role from it directly.
                    LoginEntity.RolesBean rolesBean = roleSwitchAdapter.getData().get(position);
                    switchActivity(rolesBean, activity);
                }
            });
            customPopupWindow.showAsDropDown(view, false, -UiUtils.dp2px(130),
                    -UiUtils.dp2px(4));
        }
    }


    private static void switchActivity(LoginEntity.RolesBean info, Activity activity) {
        Intent intent = null;
        // Only "Teacher", "Head" and "Seretary" lead to a screen, and Head and Seretary share the
        // head home. Any other id leaves intent null, so nothing starts and the saved role stays
        // unchanged.
        switch (info.roleId) {
            case "Teacher":
                intent = new Intent(activity, TeacherHomeActivity.class);
                break;
            case "Head":
            case "Seretary":
                intent = new Intent(activity, HeadHomeActivity.class);
                break;

        }
        if (intent != null) {
            // The new role id is saved before the next screen starts, so later calls to change
            // filter against it. finish takes the old home screen off the back stack.
            SPUtil.putRoleId(info.roleId);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
