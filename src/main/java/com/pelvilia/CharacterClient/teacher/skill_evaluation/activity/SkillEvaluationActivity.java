/*
 * Opens the skill assessment screen as two pages, SkillEvaluationFragment instances built with
 * true and false, under the titles 待评估 and 全部.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.fragment.SkillEvaluationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能评估: trainees waiting for a skill assessment on one tab, all of them on the other.
 */
public class SkillEvaluationActivity extends CommonDropdownActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SkillEvaluationActivity.class));
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // Fragments and tab titles pair by index, so the true instance sits under 待评估 and the
        // false one under 全部; reordering one list without the other swaps the labels.
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        list.add(SkillEvaluationFragment.getInstance(true));
        list.add(SkillEvaluationFragment.getInstance(false));
        return list;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"待评估", "全部"};
    }

    @Override
    public int getTitleString() {
        return R.string.title_skill_evaluation;
    }
}
