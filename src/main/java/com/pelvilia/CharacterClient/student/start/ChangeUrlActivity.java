/*
 * Lets the user read and replace the server base address that requests are built from, by writing
 * the typed text straight into the static HttpConfig.BASEURL. The change lasts only as long as
 * that static field, because this screen stores it nowhere else. It applies to requests built
 * afterwards, such as the login post in LoginActivity.
 */
package com.pelvilia.CharacterClient.student.start;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

public class ChangeUrlActivity extends BaseActivity {


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.bt_showurl)
    Button btShowurl;
    @BindView(R.id.bt_modifyurl)
    Button btModifyurl;
    @BindView(R.id.tv_verison)
    TextView tvVersion;

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        // The version label is a fixed literal; LoginActivity instead reads the version from the
        // installed package.
        tvVersion.setText("当前版本名称2.0.27\n当前版本号307");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_url;
    }

    @OnClick({R.id.bt_showurl, R.id.bt_modifyurl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_showurl:
                et.setText(HttpConfig.BASEURL);
                break;
            case R.id.bt_modifyurl:
                // Blank input is rejected with a toast and the screen stays open; any non-empty
                // text is accepted as it is, with no check that it is a URL.
                String etStr = EtUtil.getETStr(et);
                if (TextUtils.isEmpty(etStr)) {
                    ToastUtil.showToast("请输入地址!");
                    return;
                }
                HttpConfig.BASEURL = etStr;
                ToastUtil.showToast("修改地址成功!当前地址为" + HttpConfig.BASEURL);

                // Closing returns to the previous screen, which is LoginActivity when this screen
                // was opened from its tap sequence.
                finish();
                break;
        }
    }
}
