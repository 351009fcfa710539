/*
 * Lets the user change the password by typing the current, new and confirmation passwords. One
 * TextWatcher is attached to all three fields in initListener. It keeps the confirm button enabled
 * only while every field holds non-blank text. Pressing the button posts the three trimmed values
 * to /changePass through a DialogJsonCallback. On success it writes the new password to the stored
 * "password" preference, shows a toast and closes the screen.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.SoftHideKeyBoardUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ModifyPwdActivity extends CommonTitleActivity implements View.OnClickListener {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_newpwd)
    EditText etNewpwd;
    @BindView(R.id.et_comfirm_pwd)
    EditText etComfirmPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        SoftHideKeyBoardUtil.assistActivity(this);

    }

    @Override
    protected void initListener() {
        // The same watcher instance serves all three fields, so a change in any one of them
        // rechecks all three.
        etPwd.addTextChangedListener(textWatcher);
        etNewpwd.addTextChangedListener(textWatcher);
        etComfirmPwd.addTextChangedListener(textWatcher);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_modify_pwd;
    }

    /**
     * Only onTextChanged does any work. It reads the three fields directly instead of using s,
     * because the change may have come from any of them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String pwd = etPwd.getText().toString().trim();
            String newpwd = etNewpwd.getText().toString().trim();
            String confirmpwd = etComfirmPwd.getText().toString().trim();
            // Trimming first means spaces alone count as empty. "  " in the new field keeps the
            // button disabled, while "a" in all three fields enables it.
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(confirmpwd)) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void onClick(View v) {
        // Values are read and trimmed at click time, so leading and trailing spaces typed by the
        // user are not sent.
        String pwd = etPwd.getText().toString().trim();
        String newpwd = etNewpwd.getText().toString().trim();
        String confirmpwd = etComfirmPwd.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_confirm:
                String url = HttpConfig.BASEURL + "/changePass";
                // userPasswd carries the current password, while newpwd and confirmpwd go to the
                // server as separate parameters.
                OkGo.<BaseEntity>post(url)
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("userPasswd",pwd)
                        .params("newUserPasswd",newpwd)
                        .params("reNewUserPasswd",confirmpwd)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Keeps the locally stored password in step with the one just
                                // accepted. newpwd is the value captured at click time, not a
                                // fresh read of the field.
                                SPUtil.put("password", newpwd);
                                ToastUtil.showToast("修改成功");
                                ModifyPwdActivity.this.finish();
                            }
                        });
                break;
        }
    }
}
