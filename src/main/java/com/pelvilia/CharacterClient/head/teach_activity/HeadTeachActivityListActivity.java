/*
 * Hosts two tabs of teaching activities, department first and the user's own second, filtered by
 * one year-month. init formats the current month as yyyy-MM, gives it to both fragments and fills
 * the fragments list. initViews then puts that list behind a FragmentStatePagerAdapter with fixed
 * titles. Picking a month in the date dialog writes the new month into both fragments' time fields
 * and refreshes them. The right icon opens the detail screen in create mode, and a result from it
 * also refreshes both tabs.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.head.teach_activity.fragment.DepartmentTeachActivityFragment;
import com.pelvilia.CharacterClient.head.teach_activity.fragment.MyTeachActivityFragment;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeadTeachActivityListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so their order must follow the add order in init.
     */
    private String[] titles = {"科室教学活动", "我的教学活动"};
    TimeUtil timeUtil = new TimeUtil();
    /**
     * Year-month only; this same format is used for the label, the fragments' time field and the
     * picker.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HeadTeachActivityListActivity.class);
        activity.startActivity(intent);
    }

    private DepartmentTeachActivityFragment departmentteachactivityfragment;
    private MyTeachActivityFragment myteachactivityfragment;
    private String dateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headteachactivitylist;
    }

    @Override
    protected void init() {

        Date date = new Date();
        dateTime = simpleDateFormat.format(date);
        tvTime.setText(dateTime);
        // Both fragments start on the current month. The references are kept so later month
        // changes and saves can refresh them directly. After recreation the pager shows the
        // fragments it restored, so those are kept instead of new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyTeachActivityFragment) {
                myteachactivityfragment = (MyTeachActivityFragment) fragment;
                myteachactivityfragment.time = dateTime;
            } else if (fragment instanceof DepartmentTeachActivityFragment) {
                departmentteachactivityfragment = (DepartmentTeachActivityFragment) fragment;
                departmentteachactivityfragment.time = dateTime;
            }
        }
        if (departmentteachactivityfragment == null) {
            departmentteachactivityfragment = DepartmentTeachActivityFragment.getInstance(dateTime);
        }
        // Added first so it lines up with the first title.
        fragments.add(departmentteachactivityfragment);
        if (myteachactivityfragment == null) {
            myteachactivityfragment = MyTeachActivityFragment.getInstance(dateTime);
        }
        fragments.add(myteachactivityfragment);


    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same kept instances are returned each time, so the references used for month
                // changes point at the pages on screen.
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
        tablayout.setupWithViewPager(viewpager);

    }


    @OnClick({R.id.iv_back, R.id.iv_date, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_date:
                // The picker writes to tvTime using the shared format, and the callback then sets
                // the label again from the chosen date.
                timeUtil.pickYearMonth(this, tvTime, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View textView, Date date) {

                        dateTime = simpleDateFormat.format(date);
                        tvTime.setText(dateTime);
                        // Time is set before onRefresh so that each reload uses the new month.
                        departmentteachactivityfragment.time = dateTime;
                        myteachactivityfragment.time = dateTime;

                        departmentteachactivityfragment.onRefresh();
                        myteachactivityfragment.onRefresh();

                    }
                });
                break;
            case R.id.iv_right_icon:
                //点击添加科室教学活动
                HeadTeachActivityDetailActivity.startActivityForResult(this,"",1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns a non-null Intent only after a successful save; leaving it
        // with back gives null data and no refresh.
        if (requestCode == 1 && data!=null) {
            //添加部门教学活动只刷新科室和我自己的就行
            departmentteachactivityfragment.onRefresh();
            myteachactivityfragment.onRefresh();
        }
    }
}
