package com.pelvilia.CharacterClient.student.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.home.AdminHomeActivity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.home.HeadHomeActivity;
import com.pelvilia.CharacterClient.student.home.activity.NoPaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.home.activity.PaidStudentHomeActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherHomeActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.PackageUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.QbSdk;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_bottom)
    View ivBottom;

    /**
     * Created on the first attempt and reused, so repeated logins show the same dialog instance.
     */
    private Dialog loginDialog;

    @Override
    protected void init() {
        // These are the values stored by onSuccess below; both must be non-null for either field
        // to be filled.
        username = SPUtil.getString("username");

        password = SPUtil.getString("password");
        if (username != null && password != null) {
            etUsername.setText(username);

            etPassword.setText(password);
        }
        EtUtil.setEtSelection(etUsername);
        EtUtil.setEtSelection(etPassword);
        // Starts X5 web core initialisation; its two callbacks only log the outcome.
        initWebView();
    }

    @Override
    protected void initViews() {
        // Restores the agreement from the value the checked-change listener saves, so a user who
        // agreed once need not tick the box again.
        if (SPUtil.getBoolean("isCheckBox")) {
            isCheckBox = true;
            privacyCb.setChecked(true);
        }
        tvVersion.setText("版本: " + PackageUtil.getVersionName(this));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        final TextView tv_touchVersion = (TextView) findViewById(R.id.tv_touchVersion);
        tv_touchVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The build text shows for 3000 ms. Disabling clicks meanwhile stops repeated taps
                // from queuing extra resets, and the posted runnable restores both the text and
                // clickability.
                tv_touchVersion.setText("Copyright © 2014 - 2019 Sample Soft, Inc. 版本号2.0.27");
                tv_touchVersion.setClickable(false);
                tv_touchVersion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_touchVersion.setText("Copyright © 2014 - 2019 Sample Soft, Inc. All rights reserved.");
                        tv_touchVersion.setClickable(true);
                    }
                }, 3000);
            }
        });

        privacyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // toLogin checks this field; the saved copy lets initViews restore it on the next
                // launch.
                isCheckBox = b;
                SPUtil.put("isCheckBox", b);
            }
        });
    }

    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * privacy_cb is bound here but has no case below; the checked-change listener tracks its state
     * instead.
     */
    @OnClick({R.id.tv_findpwd, R.id.tv_login, R.id.iv_bottom, R.id.privacy_cb, R.id.privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                toLogin();
                break;
            case R.id.tv_findpwd:
                startActivity(new Intent(this, MobileVerifyActivity.class));
                break;
            case R.id.privacy_tv:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.iv_bottom:
                // The first tap only installs this counter, which replaces the listener bound to
                // iv_bottom; counting starts with later taps.
                ivBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, taps at 1000, 1300, 1600, 1900 and 2200 leave mHits[0] =
                        // 1000, which is greater than 2200 - 1500 = 700, so the address screen
                        // opens; a sixth quick tap opens it again.
                        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//左移后在末位记录本次点击时间，首末时间相差不到1500毫秒即为连续5次点击
                        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                        if (mHits[0] > (SystemClock.uptimeMillis() - 1500)) {
                            Intent intent=new Intent(LoginActivity.this,ChangeUrlActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    private void showDialog() {
        DialogUtil.shoTipDialog(
                this,
                "用户协议和隐私政策提示",
                "查看用户协议和隐私政策的详情,点击确认",
                "确认",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener records isPrivacy as true before opening the policy page.
                        SPUtil.put("isPrivacy", true);
                        Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * These hold the saved credentials read in init and the agreement state mirrored from
     * privacyCb.
     */
    private String username;
    private String password;
    private boolean isCheckBox;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.privacy_cb)
    CheckBox privacyCb;

    private void toLogin() {
        final String etUsernameStr = EtUtil.getETStr(etUsername);
        final String etPasswordStr = EtUtil.getETStr(etPassword);
        // Checks run in order (username, password, agreement), and each stops with its own toast
        // before any dialog or request starts.
        if (TextUtils.isEmpty(etUsernameStr)) {
            ToastUtil.showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(etPasswordStr)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if (!isCheckBox) {
            ToastUtil.showToast("请先同意用户协议和隐私政策");
            return;
        }
        if (loginDialog == null) {
            loginDialog = DialogUtil.createProgressDialog(this, "登录中");
        }
        loginDialog.show();


        // The device sign is only a fallback: once a login succeeds, its uuid is saved and later
        // logins send that stored value, so the identifier stays the same even if getPhoneSign
        // would now return something else.
        String phoneSign = SPUtil.getPhoneSign(this);

        Log.e("test","手机的UUID"+phoneSign);
        if(!TextUtils.isEmpty(SPUtil.getString("uuid"))){
            phoneSign=SPUtil.getString("uuid");
            Log.e("test","ShareP读取的UUID"+phoneSign);
        }

        // Copied to a final local so the anonymous callback can save the exact identifier that was
        // sent.
        final String uuidStr = phoneSign;

        // The request is tagged with this activity, which lets OkGo cancel it by tag.
        OkGo.<LoginEntity>post(HttpConfig.BASEURL + "/login")
                .tag(this)
                .params("userCode", etUsernameStr)
                .params("userPasswd", etPasswordStr)
                .params("uuid", phoneSign)
                .params("systemName", "android")
                .params("versionNumber", PackageUtil.getVersionName(this))

                .execute(new SimpleJsonCallBack<LoginEntity>() {
                    @Override
                    public void onSuccess(Response<LoginEntity> response) {

                        // Every line below dereferences the body and its userInfo, so both must be
                        // present in a successful response.
                        UserInfoEntity userInfo = response.body().userInfo;

                        SPUtil.putUserInfo(userInfo);
                        SPUtil.putDepts(response.body());
                        SPUtil.putRoles(response.body().roles);

                        // The username, password and identifier are stored so init can refill the
                        // form and the next login reuses the identifier.
                        SPUtil.put("username", etUsernameStr);
                        SPUtil.put("password", etPasswordStr);
                        SPUtil.put("uuid", uuidStr);

                        SPUtil.putUserFlow(userInfo.userFlow);

                        SPUtil.putRoleId(userInfo.roleId);

                        SPUtil.put("ckts",response.body().ckts);
                        SPUtil.put("ckDate",response.body().ckDate);

                        // Navigation also dismisses the dialog, so onSuccess itself never calls
                        // dismiss.
                        toNextActivity(userInfo);
                    }

                    @Override
                    public void onError(Response<LoginEntity> response) {
                        // The base callback's error handling runs first; the dialog is then closed
                        // so the user can try again.
                        super.onError(response);
                        loginDialog.dismiss();
                    }
                });
    }

    private void toNextActivity(final UserInfoEntity userInfo) {
        // Roles are matched as exact strings: Student, Teacher, Head or Seretary, and Admin. Any
        // other roleId starts no screen but still shows the success toast and closes the dialog.
        if ("Student".equals(userInfo.roleId)) {
            if ("Y".equals(userInfo.isZJ)) {
                // For students with isZJ "Y", the home screen starts after 1000 ms, while the
                // toast and dismiss below run at once; in both paths isChargeOrg picks the paid or
                // unpaid home.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("Y".equals(userInfo.isChargeOrg)) {
                            PaidStudentHomeActivity.startActivity(LoginActivity.this);

                        } else {
                            NoPaidStudentHomeActivity.startActivity(LoginActivity.this);

                        }
                    }
                }, 1000);
            } else {
                if ("Y".equals(userInfo.isChargeOrg)) {
                    PaidStudentHomeActivity.startActivity(this);

                } else {
                    NoPaidStudentHomeActivity.startActivity(this);

                }
            }
        } else if ("Teacher".equals(userInfo.roleId)) {
            TeacherHomeActivity.startActivity(this);

        } else if ("Head".equals(userInfo.roleId) || "Seretary".equals(userInfo.roleId)) {
            HeadHomeActivity.startActivity(this);

        } else if ("Admin".equals(userInfo.roleId)) {
            AdminHomeActivity.startActivity(this);
        }
        ToastUtil.showToast("登录成功");
        loginDialog.dismiss();
    }


    public void initWebView() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e("@@", "加载内核是否onCoreInitFinished成功:");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("@@", "加载内核是否成功:" + b);
            }
        });

    }

    /*
     * 获取版本名称
     */
    public String packageVersionName(Context context) {
        // Returns the installed version name, or null when the package manager cannot find this
        // package.
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }
    /**
     * Five tap timestamps used by the iv_bottom counter; all start at zero.
     */
    long [] mHits=new long[5];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
