/*
 * Hosts LatestExerciseFragment in frame_container and lets the user switch department through a
 * dialog built from the fragment's depts list. The chosen index is stored in typeCurrentPosLeft,
 * the header shows its name, and the fragment's onRefresh reloads the list. The dialog does
 * nothing while depts is null.
 */
package com.pelvilia.CharacterClient.student.exercise.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.student.exercise.fragment.LatestExerciseFragment;

/**
 * Teaching activities: the latest activities of a department, picked from the departments the
 * list answer names (position 0 is the current rotation department).
 */
public class TeachingExerciseActivity extends CommonTitleActivity {

    /**
     * Position of the picked department in LatestExerciseFragment.depts; 0 is the current rotation
     * department.
     */
    public int typeCurrentPosLeft = 0;
    private TextView tvDept;
    private LatestExerciseFragment exerciseFragment;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TeachingExerciseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_exercise;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_teaching_exercise;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        tvDept = (TextView) findViewById(R.id.tv_dept);
        // The fragment is created here once and kept, since the dialog reads its depts and calls
        // its onRefresh.
        exerciseFragment = LatestExerciseFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, exerciseFragment)
                .commit();
    }

    @Override
    protected void initListener() {
        tvDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeptDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lists the departments of the last answer; picking one reloads the activities from page 1.
     */
    private void showDeptDialog() {
        // While depts is null, a tap shows no dialog.
        if (exerciseFragment.depts == null) {
            return;
        }
        String[] names = new String[exerciseFragment.depts.size()];
        // Names are built in list order, so the dialog's which index is the same position in
        // depts.
        for (int i = 0; i < names.length; i++) {
            names[i] = exerciseFragment.depts.get(i).deptName;
        }
        new AlertDialog.Builder(this)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before onRefresh is called; e.g. picking the third name stores 2,
                        // and picking the first returns to position 0.
                        typeCurrentPosLeft = which;
                        tvDept.setText(names[which]);
                        exerciseFragment.onRefresh();
                    }
                })
                .show();
    }
}
