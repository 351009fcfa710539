/*
 * Lets the user pick one mark from nine radio buttons and hands that mark back to the screen that
 * opened it. The caller passes a title, a key and the current value as intent extras. init stores
 * these, and initViews collects the nine buttons into radioButtonList and pre-checks the button
 * whose text equals the current value. initListener attaches this activity to every button in that
 * list, so it depends on initViews having built the list first. The first button the user checks
 * is sent back with the key, and the screen closes.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.util.EtUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonMarkActivity extends CommonTitleActivity implements CompoundButton.OnCheckedChangeListener {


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
    @BindView(R.id.rb_6)
    RadioButton rb6;
    @BindView(R.id.rb_7)
    RadioButton rb7;
    @BindView(R.id.rb_8)
    RadioButton rb8;
    @BindView(R.id.rb_9)
    RadioButton rb9;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rg_low)
    RadioGroup rgLow;
    @BindView(R.id.rg_middle)
    RadioGroup rgMiddle;
    @BindView(R.id.rg_high)
    RadioGroup rgHigh;

    /**
     * Filled from the intent extras in init. key is never interpreted here; it is only echoed back
     * in the result so the caller can tell which field the mark belongs to.
     */
    private String title;
    private String key;
    private String value;
    private List<RadioButton> radioButtonList;
    /**
     * Starts as the incoming value and is replaced by the label text of each newly checked button.
     */
    private RadioButton selectedRadioButton;
    private String selectedValue;

    /**
     * The caller gets the mark back in its onActivityResult under requestCode, read from the
     * extras Constant.MARK_RESULT and Constant.MARK_KEY.
     */
    public static void startActivity(Activity activity, String topTitle, String key, String value, int requestCode) {
        Intent intent = new Intent(activity, CommonMarkActivity.class);
        intent.putExtra("title", topTitle);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setPageTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_mark;
    }

    @Override
    protected void init() {
        //获取Intent数据
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        key = intent.getStringExtra("key");
        value = intent.getStringExtra("value");
        selectedValue = value;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //标题
        tvTopTitle.setText(title);

        addRadioButtonToList();

        //处理数据
        if (!TextUtils.isEmpty(value)) {
            //已选中选项赋值
            for (RadioButton radioButton : radioButtonList) {
                // Buttons are matched by their label text, read through EtUtil, against the
                // incoming value.
                String selectedBtnVal = EtUtil.getETStr(radioButton);
                if (value.equals(selectedBtnVal)) {
                    // If the listeners were already attached, this call would fire
                    // onCheckedChanged and close the screen straight away.
                    radioButton.setChecked(true);
                    selectedRadioButton = radioButton;
                    break;
                }
            }

        }

    }

    /**
     * The order rb1 to rb9 is the search order in initViews, so if two labels were equal the
     * lower-numbered button would win.
     */
    private void addRadioButtonToList() {
        radioButtonList = new ArrayList<>();
        radioButtonList.add(rb1);
        radioButtonList.add(rb2);
        radioButtonList.add(rb3);
        radioButtonList.add(rb4);
        radioButtonList.add(rb5);
        radioButtonList.add(rb6);
        radioButtonList.add(rb7);
        radioButtonList.add(rb8);
        radioButtonList.add(rb9);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        for (RadioButton radioButton : radioButtonList) {
            radioButton.setOnCheckedChangeListener(this);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This reads the button's current state rather than the isChecked argument. When
        // unSelectedOther unchecks the other buttons, each one re-enters this method unchecked and
        // is skipped, so each user pick saves only once.
        if (buttonView.isChecked()) {
            //取得选中选项值
            selectedRadioButton = (RadioButton) buttonView;
            //取消其他已选中的选项
            unSelectedOther();
            //取得选中值
            selectedValue = selectedRadioButton.getText().toString();
            //保存数据
            saveData();
        }
    }

    /**
     * Buttons are compared by reference, so only the exact selectedRadioButton instance keeps its
     * check.
     */
    public void unSelectedOther() {
        for (RadioButton radioButton : radioButtonList) {
            if (radioButton != selectedRadioButton) {
                radioButton.setChecked(false);
            }
        }
    }


    /**
     * 保存数据
     */
    private void saveData() {
        Intent intent = new Intent();
        intent.putExtra(Constant.MARK_RESULT, selectedValue);
        intent.putExtra(Constant.MARK_KEY, key);
        // The picked text and the echoed key travel together in the same result intent.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

}
