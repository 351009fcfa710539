/*
 * A single-choice picker that returns the tapped radio button's text to the screen that opened it.
 * The caller starts it for a result with a title, a key and the current value. init stores those
 * extras, initViews pre-checks the radio button whose text matches the value, and a tap in
 * initListener's handler sends the text and the key back and closes the screen.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.util.EtUtil;

public class StudentTypeActivity extends CommonTitleActivity {


    private String title;
    private String key;
    private String value;

    /**
     * The key is sent back unchanged with the result, so one caller can open this picker for
     * several fields and tell the answers apart. requestCode comes back in the caller's
     * onActivityResult.
     */
    public static void startActivity(Activity activity, String title, String key, String value, int requestCode) {
        Intent intent = new Intent(activity, StudentTypeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        key = intent.getStringExtra("key");
        value = intent.getStringExtra("value");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With a null or empty value nothing is pre-checked. Non-RadioButton children of the group
        // are skipped. This pre-check uses setChecked, so if the change listener were already
        // registered, it would itself return a result and close the screen.
        if (!TextUtils.isEmpty(value)){
            for (int i = 0; i < rg.getChildCount(); i++) {
                View childAt = rg.getChildAt(i);
                if (childAt instanceof RadioButton){
                    RadioButton rb = (RadioButton) childAt;
                    if (value.equals(EtUtil.getETStr(rb))){
                        rb.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup reports -1 when its selection is cleared, and there is no button to
                // read in that case.
                if (checkedId == -1) return;
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                // The button's visible text is the value returned, and it is the same text matched
                // against value in initViews.
                selectedValue = checkedRadioButton.getText().toString();

                Intent intent = new Intent();
                intent.putExtra(Constant.MARK_RESULT, selectedValue);
                intent.putExtra(Constant.MARK_KEY, key);
                // Result code 0 equals Activity.RESULT_CANCELED, so a caller must detect the
                // choice from the returned Intent rather than from resultCode.
                setResult(0, intent);
                finish();
            }
        });
    }

    /**
     * This field is written only in the change listener, just before it is sent back, so it holds
     * the last choice made on this screen.
     */
    private String selectedValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setPageTitle() {
        return R.string.title_student_type;
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    /**
     * rg is the only bound view used by this class; its RadioButton children are the choices
     * scanned in initViews.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
}
