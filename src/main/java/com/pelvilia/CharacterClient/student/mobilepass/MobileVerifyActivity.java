/*
 * Every action goes through one click handler. It checks the inputs in a fixed order, then either
 * asks for a code or submits according to the mode and to codeChecked. phoneVerify is fixed in
 * init from the intent and drives the title, the hidden username row and the endpoints used. In
 * password reset, codeChecked starts false, so the first submit only checks the code; its success
 * reveals the new-password fields and sets the flag, and the next submit sends the new password.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.home.activity.PersonCenterActivity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

/**
 * Phone verification and forgotten password, both by a code the server sends to the phone.
 * With the extra "phoneVerify" (PersonCenterActivity.PHONEVERIFY) the logged-in user verifies or
 * changes the phone (/authenVerifyCode, /authenPhone) and the verified number goes back to the
 * caller with result code 2. Without it (from the login screen) the user gives account and phone
 * (/checkPhoneIsVerify), proves the code (/checkVerifyCode) and sets a new password (/passwdNew).
 */
public class MobileVerifyActivity extends CommonTitleActivity implements View.OnClickListener {

    /**
     * True for phone verification or change, false for password reset; set once in init.
     */
    private boolean phoneVerify;
    /**
     * Set only by a successful code check in reset mode and never cleared, so later submits go to
     * passwdNew even if the fields are edited afterwards.
     */
    private boolean codeChecked;
    private EditText etUsername;
    private EditText etPhone;
    private EditText etCode;
    private EditText etNewPwd;
    private EditText etReNewPwd;
    private TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_verify;
    }

    @Override
    protected void init() {
        // A missing extra gives 0, so the flag is true only when the caller passed exactly
        // PersonCenterActivity.PHONEVERIFY.
        phoneVerify = getIntent().getIntExtra("phoneVerify", 0) == PersonCenterActivity.PHONEVERIFY;
    }

    @Override
    protected int setPageTitle() {
        if (!phoneVerify) {
            return R.string.title_find_pwd;
        }
        // Reads phoneVerify, so the title is right only if init has run first. With phoneNoVerify
        // "Y" the verify title is used; any other value, or none, gives the change title.
        return "Y".equals(getIntent().getStringExtra("phoneNoVerify")) ? R.string.title_phone_verify : R.string.title_phone_change;
    }

    @Override
    protected void initViews() {
        super.initViews();
        etUsername = (EditText) findViewById(R.id.et_username);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etReNewPwd = (EditText) findViewById(R.id.et_re_new_pwd);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // In phone mode the user is taken from the stored session, so the username row is hidden
        // and the phone field starts with the number the caller passed.
        if (phoneVerify) {
            findViewById(R.id.layout_username).setVisibility(View.GONE);
            etPhone.setText(getIntent().getStringExtra("userPhone"));
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Nothing is loaded at start; every request is triggered by a click.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // In reset mode with an empty username, any click stops at the first toast, even the
        // get-code button. In phone mode the username check is skipped.
        String phone = EtUtil.getETStr(etPhone);
        if (!phoneVerify && TextUtils.isEmpty(EtUtil.getETStr(etUsername))) {
            ToastUtil.showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // Getting a code needs only the username (in reset mode) and the phone, so it returns
        // before the code field is checked.
        if (v.getId() == R.id.tv_get_code) {
            getCode(phone);
            return;
        }
        if (TextUtils.isEmpty(EtUtil.getETStr(etCode))) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // Phone mode submits in one step, while reset mode must have a checked code before
        // passwdNew is reached.
        if (phoneVerify) {
            authenPhone(phone);
        } else if (!codeChecked) {
            checkVerifyCode(phone);
        } else {
            passwdNew(phone);
        }
    }

    /**
     * Both modes send userPhone. Phone mode identifies the user by the stored userFlow, and reset
     * mode by the typed username.
     */
    private void getCode(String phone) {
        PostRequest<BaseData> request;
        if (phoneVerify) {
            request = OkGo.<BaseData>post(HttpConfig.BASEURL + HttpConfig.AUTHENVERIFYCODE)
                    .params("userFlow", SPUtil.getUserFlow());
        } else {
            request = OkGo.<BaseData>post(HttpConfig.BASEURL + HttpConfig.CHECKPPHONEISVERIFY)
                    .params("userCode", EtUtil.getETStr(etUsername));
        }
        request.tag(this)
                .params("userPhone", phone)
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast("验证码已发送");
                    }
                });
    }

    /**
     * phone is final so the callback can hand back the number that was verified.
     */
    private void authenPhone(final String phone) {
        OkGo.<BaseData>post(HttpConfig.BASEURL + HttpConfig.AUTHENPHONE)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("userPhone", phone)
                .params("verifyCode", EtUtil.getETStr(etCode))
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast("手机验证成功");
                        Intent intent = new Intent();
                        intent.putExtra("userPhone", phone);
                        // The result is set before finish so that the caller receives code 2 with
                        // the userPhone extra.
                        setResult(2, intent);
                        finish();
                    }
                });
    }

    /**
     * passwdNew later sends the username, phone and code again, read anew from the fields at that
     * time.
     */
    private void checkVerifyCode(String phone) {
        OkGo.<BaseData>post(HttpConfig.BASEURL + HttpConfig.CHECKVERIFYCODE)
                .tag(this)
                .params("userCode", EtUtil.getETStr(etUsername))
                .params("userPhone", phone)
                .params("verifyCode", EtUtil.getETStr(etCode))
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // The code is right: the new password can be entered.
                        codeChecked = true;
                        findViewById(R.id.layout_new_pwd).setVisibility(View.VISIBLE);
                        tvSubmit.setText(R.string.reset_pwd);
                    }
                });
    }

    /**
     * Only an empty new password is stopped here; reNewUserPasswd goes to the server as typed. On
     * success the screen just closes.
     */
    private void passwdNew(String phone) {
        String newPwd = EtUtil.getETStr(etNewPwd);
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }
        OkGo.<BaseData>post(HttpConfig.BASEURL + HttpConfig.PASSWDNEW)
                .tag(this)
                .params("userCode", EtUtil.getETStr(etUsername))
                .params("userPhone", phone)
                .params("verifyCode", EtUtil.getETStr(etCode))
                .params("newUserPasswd", newPwd)
                .params("reNewUserPasswd", EtUtil.getETStr(etReNewPwd))
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        ToastUtil.showToast("密码重置成功");
                        finish();
                    }
                });
    }
}
