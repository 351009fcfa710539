/*
 * Hosts the evaluation screen for one department. The deptFlow passed to startActivity travels as
 * an Intent extra, is read back in init, and is handed to the DepartmentEvaluationFragment placed
 * in frame_container.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.head.evaluation.fragment.DepartmentEvaluationFragment;

public class DepartmentEvaluationActivity extends CommonTitleActivity {

    private String deptFlow;

    public static void startActivity(Context c , String deptFlow){
        Intent intent = new Intent(c, DepartmentEvaluationActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        c.startActivity(intent);
    }


    @Override
    protected void init() {
        // initData passes this value on to the fragment, so it has to be read from the Intent
        // before the fragment is built.
        deptFlow = getIntent().getStringExtra("deptFlow");
    }


    @Override
    protected void initData() {
        // Using replace rather than add means that running this again swaps the fragment in the
        // container instead of stacking a second one over it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, DepartmentEvaluationFragment.getInstance(deptFlow)).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_evaluation;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setPageTitle() {
        return R.string.title_department_evaluation;
    }

}
