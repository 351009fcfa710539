/*
 * Shows the signed-in user's profile, read from SPUtil, and routes the screen's buttons to role
 * switching, password change, the privacy page or logout. initViews fills the login name, user
 * name and sex. It shows the role-switch icon only when at least two roles are stored. For
 * "Student" it hides the role row, and for other roles it looks up the name of the matching role.
 * The phone row is always hidden. A single click handler dispatches on view id, and logout goes
 * through a confirmation dialog before the login screen opens.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.home.activity.ModifyPwdActivity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.PrivacyActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.RoleSwitchUtil;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.List;

/**
 * 类描述：教师个人中心
 */
public class TeacherPersonCenterActivity extends CommonTitleActivity {

    TextView phoneNum, phoneStatus;
    String isVerify;
    String userPhone;

    /**
     * These fields are filled by the matching binding class, so they are only usable after binding
     * has run.
     */
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.layout_user_role)
    LinearLayout layoutUserRole;
    @BindView(R.id.view_line)
    View viewLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void init() {

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TeacherPersonCenterActivity.class));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();

        List<LoginEntity.RolesBean> roles = SPUtil.getRoles();
        // Example: with one stored role the switch icon is GONE; with two or more it is shown with
        // the switch drawable.
        if (roles != null && roles.size() >= 2) {
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(R.drawable.ic_swithch);
        } else {
            ivRightIcon.setVisibility(View.GONE);
        }
        // The login name comes from the "username" preference key, separate from the userName in
        // the stored user info.
        tvLoginName.setText(SPUtil.getString("username"));
        tvUserName.setText(SPUtil.getUserInfo().userName);
        tvSex.setText(SPUtil.getUserInfo().userSex);

        String roleId = SPUtil.getRoleId();
        if ("Student".equals(roleId)) {
            viewLine.setVisibility(View.GONE);
            layoutUserRole.setVisibility(View.GONE);
        } else {
            String roleName = "";
            // roleName stays empty when roles is null or no stored role matches, so the role row
            // then shows blank text.
            if (roles != null) {
                for (LoginEntity.RolesBean rolesBean : roles) {
                    // The loop stops at the first role whose roleId equals the current one, so a
                    // later duplicate id is ignored.
                    if (roleId.equals(rolesBean.roleId)) {
                        roleName = rolesBean.roleName;
                        break;
                    }
                }
            }
            tvUserRole.setText(roleName);
        }
        // The phone row is not a bound field, so it is looked up by id here and hidden for every
        // role.
        findViewById(R.id.rl_phone).setVisibility(View.GONE);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected int setPageTitle() {
        return R.string.title_person_center;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_right_icon, R.id.layout_modify_password, R.id.tv_exit, R.id.layout_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon view itself is handed to RoleSwitchUtil along with the activity.
            case R.id.iv_right_icon:
                RoleSwitchUtil.change(this, ivRightIcon);
                break;
            case R.id.layout_modify_password:
                ModifyPwdActivity.startActivity(this);
                break;
            case R.id.layout_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            // Logout only happens inside the dialog's listener, so simply tapping exit does not
            // sign the user out.
            case R.id.tv_exit:
                DialogUtil.shoTipDialog(this, "系统提示", "确定要注销吗？",
                        "确定",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before the login screen starts, and
                                // destroyActivity on App is called only after that start has been
                                // requested.
                                dialog.dismiss();
                                LoginActivity.startLoginActivity(TeacherPersonCenterActivity.this);
                                App.getInstance().destroyActivity();
                            }
                        });
                break;
        }
    }

}
