/*
 * Shows the signed-in user's profile: login name, user name, sex, current role and
 * phone-verification status, read from SPUtil and from the launching intent's extras. initViews
 * fills the views after the base class has set up the page, and uses the stored roles to decide
 * whether to show the role-switch icon and the role row. onViewClicked routes taps on bound views
 * to role switching, password change, logout confirmation or the privacy page. The phone row opens
 * MobileVerifyActivity for a result, and onActivityResult then updates userPhone and isVerify,
 * which the row's listener reads on its next click.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.start.LoginActivity;
import com.pelvilia.CharacterClient.student.start.PrivacyActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.RoleSwitchUtil;
import com.pelvilia.CharacterClient.util.SPUtil;

import java.util.List;

public class PersonCenterActivity extends CommonTitleActivity {
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.layout_user_role)
    LinearLayout layoutUserRole;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * 手机号认证
     */
    public static int PHONEVERIFY=1;
    /**
     * Set from the intent extras and overwritten by onActivityResult; isVerify uses "Y" for
     * verified, and any other value, including null, counts as unverified.
     */
    String userPhone;
    String isVerify;
    /**
     * Looked up with findViewById in initViews rather than through the binding, so they stay null
     * until initViews has run.
     */
    TextView phoneNum, phoneStatus;

    /**
     * This launcher adds no extras, so a screen opened through it shows no phone number and the
     * status 未认证.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        List<LoginEntity.RolesBean> rolesBeans = SPUtil.getRoles();
        // The switch icon appears only when two or more roles are stored; a null list or a single
        // role hides it.
        if (rolesBeans != null && rolesBeans.size() >= 2) {
            // 多个身份，可切换
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageResource(R.drawable.ic_swithch);
        } else {
            ivRightIcon.setVisibility(View.GONE);
        }
        tvLoginName.setText(SPUtil.getString("username"));
        tvUserName.setText(SPUtil.getUserInfo().userName);
        tvSex.setText(SPUtil.getUserInfo().userSex);
        // 角色
        String roleId = SPUtil.getRoleId();
        // Students get no role row, so both the divider and the role layout are hidden. For other
        // roles the name shown is that of the first stored role whose roleId matches, or an empty
        // string when none matches or the list is null.
        if ("Student".equals(roleId)) {
            viewLine.setVisibility(View.GONE);
            layoutUserRole.setVisibility(View.GONE);
        } else {
            String roleName = "";
            if (rolesBeans != null) {
                for (LoginEntity.RolesBean role : rolesBeans) {
                    if (roleId.equals(role.roleId)) {
                        roleName = role.roleName;
                        break;
                    }
                }
            }
            tvUserRole.setText(roleName);
        }
        //手机号认证
        Bundle bundle=getIntent().getExtras();
        // Without an extras bundle, userPhone and isVerify keep their current values, which are
        // null on first creation.
        if (bundle != null) {
            userPhone= bundle.getString("userPhone");
            isVerify= bundle.getString("isVerify");
        }
        phoneNum= (TextView) findViewById(R.id.tv_phone);
        phoneStatus= (TextView) findViewById(R.id.phone_status);
        phoneNum.setText(userPhone);
        // A verified number shows 修改 in the exercise_sign color; any other flag shows 未认证 in the
        // default color.
        if("Y".equals(isVerify)){
            phoneStatus.setText("修改");
            phoneStatus.setTextColor(ContextCompat.getColor(this, R.color.exercise_sign));
        }else {
            phoneStatus.setText("未认证");
        }
        RelativeLayout layoutPhone= (RelativeLayout) findViewById(R.id.rl_phone);
        layoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PersonCenterActivity.this, MobileVerifyActivity.class);
                intent.putExtra("phoneVerify",PHONEVERIFY);
                intent.putExtra("userPhone",userPhone);
                // phoneNoVerify="Y" is added only while isVerify is not "Y"; PHONEVERIFY (1) and
                // the current number are always sent.
                if(!"Y".equals(isVerify)){
                    intent.putExtra("phoneNoVerify","Y");
                }
                // The request code is 2, but onActivityResult matches on the result code 2, not on
                // this request code.
                startActivityForResult(intent,2);
            }
        });
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_person_center;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }


    /**
     * One handler serves the four bound views and dispatches on the view id; the phone row has its
     * own listener set in initViews.
     */
    @OnClick({R.id.iv_right_icon, R.id.layout_modify_password, R.id.tv_exit, R.id.layout_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_icon:
                RoleSwitchUtil.change(this, ivRightIcon);
                break;
            case R.id.layout_modify_password:
                ModifyPwdActivity.startActivity(PersonCenterActivity.this);
                break;
            case R.id.tv_exit:
                // Only the confirm button logs out: it dismisses the dialog, starts the login
                // screen and then calls App.getInstance().destroyActivity().
                DialogUtil.shoTipDialog(this, "系统提示", "确定要注销吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoginActivity.startLoginActivity(PersonCenterActivity.this);
                        App.getInstance().destroyActivity();
                    }
                });
                break;
            case R.id.layout_privacy:
                    startActivity(new Intent(PersonCenterActivity.this,PrivacyActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data and result code 2 counts as a verified number. The status switches
        // to 修改, userPhone takes the returned number, and isVerify becomes "Y", so the next tap on
        // the phone row omits phoneNoVerify.
        if(data!=null&&resultCode==2){
            phoneStatus.setText("修改");
            phoneStatus.setTextColor(ContextCompat.getColor(this, R.color.exercise_sign));
            userPhone=data.getStringExtra("userPhone");
            isVerify="Y";
            phoneNum.setText(data.getStringExtra("userPhone"));
        }
    }
}
