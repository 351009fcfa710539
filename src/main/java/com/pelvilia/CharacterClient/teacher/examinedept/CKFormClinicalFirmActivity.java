/*
 * Displays a read-only summary of four categories (cases, diseases, operations, and one labelled
 * ss), each as a required count, a finished count and a completion percentage. The values come
 * from a string map passed through startActivity and are formatted into string resources once, in
 * initViews. Nothing is edited here, and the back icon leaves through onBackPressed.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

public class CKFormClinicalFirmActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_case_should)
    TextView tvCaseShould;
    @BindView(R.id.tv_case_finished)
    TextView tvCaseFinished;
    @BindView(R.id.tv_case_persent)
    TextView tvCasePersent;
    @BindView(R.id.tv_disease_should)
    TextView tvDiseaseShould;
    @BindView(R.id.tv_disease_finished)
    TextView tvDiseaseFinished;
    @BindView(R.id.tv_disease_percent)
    TextView tvDiseasePercent;
    @BindView(R.id.tv_operation_should)
    TextView tvOperationShould;
    @BindView(R.id.tv_operation_finished)
    TextView tvOperationFinished;
    @BindView(R.id.tv_operation_percent)
    TextView tvOperationPercent;
    @BindView(R.id.tv_ss_should)
    TextView tvSsShould;
    @BindView(R.id.tv_ss_finished)
    TextView tvSsFinished;
    @BindView(R.id.tv_ss_percent)
    TextView tvSsPercent;

    private boolean showEdit;

    /**
     * Supplies the twelve values shown. Keys follow one pattern per category, such as blsywc,
     * blsyjwc and blswcbl for cases.
     */
    private HashMap<String, String> datamap;


    /**
     * Uses the same extra keys as CKFormClinicalEvalActivity: the map under "map" and the flag
     * under "readonly", read back in init.
     */
    public static void startActivity(Activity activity, HashMap<String,String> datamap, boolean readOnly, int requestCode){
        Intent intent = new Intent(activity, CKFormClinicalFirmActivity.class);
        intent.putExtra("map",datamap);
        intent.putExtra("readonly",readOnly);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformclinicalfirm;
    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        // An absent flag defaults to false.
        showEdit = getIntent().getBooleanExtra("readonly",false);
    }

    @Override
    protected void initViews() {
        // Each value is substituted into a shared format resource. The percentage first gets a
        // literal "%" appended, so a stored "80" is passed as "80%", while a missing percentage
        // key is passed as "null%".
        tvCaseShould.setText(getString(R.string.clinical_firm_should,datamap.get("blsywc")));
        tvCaseFinished.setText(getString(R.string.clinical_firm_finished,datamap.get("blsyjwc")));
        tvCasePersent.setText(getString(R.string.clinical_firm_percent,datamap.get("blswcbl") + "%"));

        tvDiseaseShould.setText(getString(R.string.clinical_firm_should,datamap.get("bzsywc")));
        tvDiseaseFinished.setText(getString(R.string.clinical_firm_finished,datamap.get("bzsyjwc")));
        tvDiseasePercent.setText(getString(R.string.clinical_firm_percent,datamap.get("bzswcbl") + "%"));

        tvOperationShould.setText(getString(R.string.clinical_firm_should,datamap.get("czsywc")));
        tvOperationFinished.setText(getString(R.string.clinical_firm_finished,datamap.get("czsyjwc")));
        tvOperationPercent.setText(getString(R.string.clinical_firm_percent,datamap.get("czswcbl") + "%"));

        tvSsShould.setText(getString(R.string.clinical_firm_should,datamap.get("sssywc")));
        tvSsFinished.setText(getString(R.string.clinical_firm_finished,datamap.get("sssyjwc")));
        tvSsPercent.setText(getString(R.string.clinical_firm_percent,datamap.get("ssswcbl") + "%"));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The back icon goes through onBackPressed, the same path as the system back button.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
