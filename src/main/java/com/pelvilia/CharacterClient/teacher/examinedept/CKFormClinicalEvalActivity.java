/*
 * Shows a clinical-ability rating form with five radio groups, each scored 1 to 4 (优, 良, 中, 差),
 * and returns the ratings to the caller. startActivity passes a string map and a flag. init reads
 * them, and initViews checks the stored choice in each group and enables or disables the buttons.
 * onBackPressed writes the current choices back into the same map and returns it as the activity
 * result, so that map is the state these steps share.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

/**
 * 临床能力评价
 */

public class CKFormClinicalEvalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rg_ll)
    RadioGroup rgLl;
    @BindView(R.id.rg_jn)
    RadioGroup rgJn;
    @BindView(R.id.rg_sw)
    RadioGroup rgSw;
    @BindView(R.id.rg_zl)
    RadioGroup rgZl;
    @BindView(R.id.rg_wz)
    RadioGroup rgWz;

    private boolean showEdit;


    /**
     * Result code sent with the updated map; the caller receives it together with the request code
     * it passed to startActivity.
     */
    private static final int RESULT_MEDICAL = 1;

    /**
     * Ratings keyed by field name. Each field holds a numeric code, and on leaving a matching
     * "_name" label is written beside it.
     */
    private HashMap<String, String> datamap;
    /**
     * Code n is button n-1 of its group, so these four codes line up with the first four buttons.
     */
    private HashMap<String, String> optionMap = new HashMap<>();
    private String jbllzwcd;
    private String njbjnzwcd;
    private String lcswnl;
    private String lczlnl;
    private String jjclnl;


    /**
     * The map goes in as a Serializable extra under "map" and the flag under "readonly", the same
     * keys init reads.
     */
    public static void startActivity(Activity activity, HashMap<String,String> datamap, boolean readOnly, int requestCode){
        Intent intent = new Intent(activity, CKFormClinicalEvalActivity.class);
        intent.putExtra("map",datamap);
        intent.putExtra("readonly",readOnly);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformclinicaleval;
    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");

        optionMap.put("1","优");
        optionMap.put("2","良");
        optionMap.put("3","中");
        optionMap.put("4","差");

        // An absent extra counts as true, which leaves every button enabled in initViews.
        showEdit = getIntent().getBooleanExtra("readonly",true);
    }

    @Override
    protected void initViews() {
        jbllzwcd = datamap.get("jbllzwcd");
        njbjnzwcd = datamap.get("njbjnzwcd");
        lcswnl = datamap.get("lcswnl");
        lczlnl = datamap.get("lczlnl");
        jjclnl = datamap.get("jjclnl");
        // A stored code checks one button by position: for example "3" checks child 2, the 中
        // option. An empty or missing value leaves that group unchecked.
        if(!TextUtils.isEmpty(jbllzwcd)){
            ((RadioButton)rgLl.getChildAt(string2Int(jbllzwcd) - 1)).setChecked(true);
        }
        if(!TextUtils.isEmpty(njbjnzwcd)){
            ((RadioButton)rgJn.getChildAt(string2Int(njbjnzwcd) - 1)).setChecked(true);
        }
        if(!TextUtils.isEmpty(lcswnl)){
            ((RadioButton)rgSw.getChildAt(string2Int(lcswnl) - 1)).setChecked(true);
        }
        if(!TextUtils.isEmpty(lczlnl)){
            ((RadioButton)rgZl.getChildAt(string2Int(lczlnl) - 1)).setChecked(true);
        }
        if(!TextUtils.isEmpty(jjclnl)){
            ((RadioButton)rgWz.getChildAt(string2Int(jjclnl) - 1)).setChecked(true);
        }

        // All five groups get the same enabled state, so when false the stored ratings stay
        // visible but cannot be changed.
        if(showEdit){
            for (int i = 0; i < rgLl.getChildCount(); i++) {
                rgLl.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgJn.getChildCount(); i++) {
                rgJn.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgSw.getChildCount(); i++) {
                rgSw.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgZl.getChildCount(); i++) {
                rgZl.getChildAt(i).setEnabled(true);
            }
            for (int i = 0; i < rgWz.getChildCount(); i++) {
                rgWz.getChildAt(i).setEnabled(true);
            }
        }else{
            for (int i = 0; i < rgLl.getChildCount(); i++) {
                rgLl.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgJn.getChildCount(); i++) {
                rgJn.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgSw.getChildCount(); i++) {
                rgSw.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgZl.getChildCount(); i++) {
                rgZl.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < rgWz.getChildCount(); i++) {
                rgWz.getChildAt(i).setEnabled(false);
            }
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // This registers no listeners. It reads each group's checked button and stores its 1-based
        // position and label, so the second button gives "2" and "良". A group with nothing checked
        // keeps its existing keys, and a position past 4 stores a null label.
        for (int i = 0; i < rgLl.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgLl.getChildAt(i);
            if(rb.isChecked()){
                datamap.put("jbllzwcd",(i + 1) + "");
                datamap.put("jbllzwcd_name", optionMap.get((i + 1) + ""));
            }
        }

        for (int i = 0; i < rgJn.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgJn.getChildAt(i);
            if(rb.isChecked()){
                datamap.put("njbjnzwcd",(i + 1) + "");
                datamap.put("njbjnzwcd_name", optionMap.get((i + 1) + ""));
            }
        }
        for (int i = 0; i < rgSw.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgSw.getChildAt(i);
            if(rb.isChecked()){
                datamap.put("lcswnl",(i + 1) + "");
                datamap.put("lcswnl_name", optionMap.get((i + 1) + ""));
            }
        }
        for (int i = 0; i < rgZl.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgZl.getChildAt(i);
            if(rb.isChecked()){
                datamap.put("lczlnl",(i + 1) + "");
                datamap.put("lczlnl_name", optionMap.get((i + 1) + ""));
            }
        }
        for (int i = 0; i < rgWz.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgWz.getChildAt(i);
            if(rb.isChecked()){
                datamap.put("jjclnl",(i + 1) + "");
                datamap.put("jjclnl_name", optionMap.get((i + 1) + ""));
            }
        }

    }

    /**
     * The toolbar back icon takes the same path as the system back button, so the ratings are
     * returned either way.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Parses a stored code, giving 0 instead of throwing when the text is not an integer.
     */
    private int string2Int(String value){
        try {
            return Integer.parseInt(value);
        }catch (NumberFormatException e){
            return 0;
        }
    }

    /**
     * setResult must run before super.onBackPressed, because that call finishes the activity and
     * delivers whatever result is set at that moment.
     */
    @Override
    public void onBackPressed() {
        initListener();
        Intent intent = new Intent();
        intent.putExtra("map", datamap);
        setResult(RESULT_MEDICAL, intent);
        super.onBackPressed();
    }


}
