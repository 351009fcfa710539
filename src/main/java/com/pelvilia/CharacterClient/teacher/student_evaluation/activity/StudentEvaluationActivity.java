/*
 * Opens the trainee evaluation screen as two pages, StudentEvaluationFragment instances built with
 * true and false, under the titles 待考评 and 已考评.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.fragment.StudentEvaluationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员考评: trainees with monthly evaluations still to write on one tab, evaluated ones on the other.
 */
public class StudentEvaluationActivity extends CommonDropdownActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, StudentEvaluationActivity.class));
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // Fragments pair with getTabTitles by index: the true instance shows under 待考评 and the
        // false one under 已考评, so both lists must change together.
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        list.add(StudentEvaluationFragment.getInstance(true));
        list.add(StudentEvaluationFragment.getInstance(false));
        return list;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"待考评", "已考评"};
    }

    @Override
    public int getTitleString() {
        return R.string.title_student_evaluation;
    }
}
