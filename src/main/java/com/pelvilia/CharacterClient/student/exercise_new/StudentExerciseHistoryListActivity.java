/*
 * Hosts a ViewPager whose pages are fragments from the fragments list, titled from the parallel
 * titles array. Only one page is added, a StudentAllStudentFragment with flag "2", while titles
 * holds two names.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentExerciseHistoryListActivity extends CommonTitleActivity {

    TabLayout tablayout;
    ViewPager viewPager;
    TextView title, history;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by position, so it needs at least as many entries as
     * fragments.
     */
    private String[] titles = new String[]{"全部科室", "当前轮转科室"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_exercise_history;
    }

    @Override
    protected int setPageTitle() {
        return 0;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Adding to the list before setting the adapter means getCount is already 1 when the pager
        // first reads it.
        fragments.add(StudentAllStudentFragment.getInstance("2"));
        // getItem hands back the instances already held in fragments rather than creating new ones
        // per position.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
