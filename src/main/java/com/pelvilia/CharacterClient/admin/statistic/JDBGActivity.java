/*
 * Screen with two swipeable tabs, one for transferred-in and one for transferred-out students,
 * each a fragment filtered by the same session number. startActivity puts the session number into
 * the Intent, and init reads it back and copies it into fragment arguments. initViews then hands
 * the prepared fragment list to a pager adapter and links the TabLayout to it. init must fill the
 * list before the pager asks for pages.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.statistic.fragment.InStudentFragment;
import com.pelvilia.CharacterClient.admin.statistic.fragment.OutStudentFragment;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class JDBGActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String sessionNumber;

    /**
     * Tab titles match the fragments list by index, so titles[0] labels InStudentFragment and
     * titles[1] labels OutStudentFragment.
     */
    String[] titles = {"转入学员", "转出学员"};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The only way shown to pass a session number in; it stays null if the extra is absent.
     */
    public static void startActivity(Activity activity, String sessionNumber) {
        Intent intent = new Intent(activity, JDBGActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        sessionNumber = getIntent().getStringExtra("sessionNumber");

        // The same Bundle object is given to both fragments, so both see the same "sessionNumber"
        // key.
        Bundle bundle = new Bundle();
        bundle.putString("sessionNumber", sessionNumber);

        InStudentFragment inStudentFragment = new InStudentFragment();
        OutStudentFragment outStudentFragment = new OutStudentFragment();
        inStudentFragment.setArguments(bundle);
        outStudentFragment.setArguments(bundle);
        fragments.add(inStudentFragment);
        fragments.add(outStudentFragment);
    }

    @Override
    protected void initViews() {
        // Page count comes from fragments.size() and titles come from the array. Adding a fragment
        // without a title would throw in getPageTitle.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        // Builds the tabs from the adapter's page titles, so the adapter must be set first.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText(R.string.JDBG);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jdbg;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
