package com.pelvilia.CharacterClient.student.year_test;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.examine.activity.ExamineActivity;

/**
 * 年度考核: joins this year's theory test (/toYearTest) and shows the test page the server gives.
 */
public class YearTestActivity extends ExamineActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, YearTestActivity.class));
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_year_test;
    }

    @Override
    protected String joinPath() {
        return "/toYearTest";
    }
}
