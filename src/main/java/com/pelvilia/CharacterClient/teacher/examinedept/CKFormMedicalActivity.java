/*
 * Shows five rating questions as radio groups, pre-selects them from a string map passed in the
 * launching Intent, and returns that map with the current choices when the user leaves. init reads
 * the map and the "readonly" flag. initViews checks the stored option in each group and enables or
 * disables every button according to that flag. Leaving by the back key or the back icon goes
 * through onBackPressed. It calls initListener to write each checked position back into the map as
 * "1".."4", together with its label, and then returns the map as the result and finishes.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

public class CKFormMedicalActivity extends BaseActivity {


    /**
     * Result code handed to setResult in onBackPressed, so the caller receives 1 rather than
     * RESULT_OK (-1).
     */
    private static final int RESULT_MEDICAL = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Map received under the "map" extra; initViews reads the five answers from it and
     * initListener writes the choices back into this same map, which is then returned to the
     * caller.
     */
    private HashMap<String,String> datamap;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rg_zd)
    RadioGroup rgZd;
    @BindView(R.id.rg_lx)
    RadioGroup rgLx;
    @BindView(R.id.rg_yb)
    RadioGroup rgYb;
    @BindView(R.id.rg_rj)
    RadioGroup rgRj;
    @BindView(R.id.rg_tj)
    RadioGroup rgTj;
    /**
     * Maps option positions "1".."4" to the labels stored under the "_name" keys, so position and
     * label always come from the same index.
     */
    private HashMap<String,String> optionMap=new HashMap<>();

    private String zsgjflfg;
    private String lxgwzz;
    private String ybrwzx;
    private String rjgtbdnl;
    private String tjxzjsxm;
    private boolean showEdit;

    /**
     * Starts the screen for a result with the given request code; the readonly argument is read
     * back into showEdit, and a true value enables the radio buttons.
     */
    public static void startActivity(Activity comev, HashMap<String, String> datamap,boolean readonly,int code){
        Intent intent = new Intent(comev, CKFormMedicalActivity.class);
        intent.putExtra("map", datamap);
        intent.putExtra("readonly",readonly);
        comev.startActivityForResult(intent,code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformmedical;
    }

    @Override
    protected void init() {
        // The cast is unchecked; if the extra is absent, datamap is null and the first datamap.get
        // in initViews throws.
        datamap= (HashMap<String, String>) getIntent().getSerializableExtra("map");

        optionMap.put("1","优");
        optionMap.put("2","良");
        optionMap.put("3","中");
        optionMap.put("4","差");

        // Defaults to true, so the buttons are enabled when the caller did not pass the flag.
        showEdit=getIntent().getBooleanExtra("readonly",true);
    }

    @Override
    protected void initViews() {
        // Each stored value is a 1-based option position as a string, the same form initListener
        // writes.
        zsgjflfg=datamap.get("zsgjflfg");
        lxgwzz=datamap.get("lxgwzz");
        ybrwzx=datamap.get("ybrwzx");
        rjgtbdnl=datamap.get("rjgtbdnl");
        tjxzjsxm=datamap.get("tjxzjsxm");

        // A stored value n checks child n-1; for example "3" parses to 3 and checks the third
        // button. Each group's children are cast to RadioButton, so they must all be radio buttons
        // in option order.
        if (!TextUtils.isEmpty(zsgjflfg))
            ((RadioButton) rgZd.getChildAt(string2Int(zsgjflfg)-1)).setChecked(true);
        if (!TextUtils.isEmpty(lxgwzz))
            ((RadioButton) rgLx.getChildAt(string2Int(lxgwzz)-1)).setChecked(true);
        if (!TextUtils.isEmpty(ybrwzx))
            ((RadioButton) rgYb.getChildAt(string2Int(ybrwzx)-1)).setChecked(true);
        if (!TextUtils.isEmpty(rjgtbdnl))
            ((RadioButton) rgRj.getChildAt(string2Int(rjgtbdnl)-1)).setChecked(true);
        if (!TextUtils.isEmpty(tjxzjsxm))
            ((RadioButton) rgTj.getChildAt(string2Int(tjxzjsxm)-1)).setChecked(true);

        // Sets the enabled state of every child in all five groups; the checked state set above is
        // kept either way.
        if (showEdit){
            for (int i = 0; i < rgZd.getChildCount(); i++) {
                rgZd.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgLx.getChildCount(); i++) {
                rgLx.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgYb.getChildCount(); i++) {
                rgYb.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgRj.getChildCount(); i++) {
                rgRj.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgTj.getChildCount(); i++) {
                rgTj.getChildAt(i).setEnabled(true);
            }

        }else {
            for (int i = 0; i < rgZd.getChildCount(); i++) {
                rgZd.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgLx.getChildCount(); i++) {
                rgLx.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgYb.getChildCount(); i++) {
                rgYb.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgRj.getChildCount(); i++) {
                rgRj.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgTj.getChildCount(); i++) {
                rgTj.getChildAt(i).setEnabled(false);
            }
        }

    }

    @Override
    protected void initListener() {
        // For each group, the checked child at index i is stored as i+1 with its label; for
        // example, the second button of rgLx gives lxgwzz="2" and lxgwzz_name="良". If no button in
        // a group is checked, that group's keys keep their previous values.
        for (int i = 0; i < rgZd.getChildCount(); i++) {
            if (((RadioButton) rgZd.getChildAt(i)).isChecked()){
                datamap.put("zsgjflfg",""+(i+1));
                datamap.put("zsgjflfg_name",optionMap.get(""+(i+1)));
            }
        }
        for (int i = 0; i < rgLx.getChildCount(); i++) {
            if (((RadioButton) rgLx.getChildAt(i)).isChecked()){
                datamap.put("lxgwzz",""+(i+1));
                datamap.put("lxgwzz_name",optionMap.get(""+(i+1)));
            }
        }
        for (int i = 0; i < rgYb.getChildCount(); i++) {
            if (((RadioButton) rgYb.getChildAt(i)).isChecked()){
                datamap.put("ybrwzx",""+(i+1));
                datamap.put("ybrwzx_name",optionMap.get(""+(i+1)));
            }
        }
        for (int i = 0; i < rgRj.getChildCount(); i++) {
            if (((RadioButton) rgRj.getChildAt(i)).isChecked()){
                datamap.put("rjgtbdnl",""+(i+1));
                datamap.put("rjgtbdnl_name",optionMap.get(""+(i+1)));
            }
        }
        for (int i = 0; i < rgTj.getChildCount(); i++) {
            if (((RadioButton) rgTj.getChildAt(i)).isChecked()){
                datamap.put("tjxzjsxm",""+(i+1));
                datamap.put("tjxzjsxm_name",optionMap.get(""+(i+1)));
            }
        }
    }




    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // The map must be refreshed from the radio groups before it is put into the result, or the
        // caller would get the values the screen was opened with.
        initListener();
        Intent intent = new Intent();
        intent.putExtra("map", datamap);
        setResult(RESULT_MEDICAL, intent);//返回页面编辑的数据
        finish();
    }

    /**
     * The back icon goes through onBackPressed so both ways of leaving return the edited map.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Returns 0 for text that Integer.parseInt rejects, which includes null, so the caller's index
     * becomes -1.
     */
    private int string2Int(String strNum) {
        int num = 0;
        try {
            num = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
            num = 0;
        }
        return num;
    }

}
