/*
 * Base activity that shows a two-tab CustomCheckButton over a ViewPager of lazily loaded fragments
 * and keeps the two in step. A tab selection jumps the pager to that page without animation. A
 * page change, whether from a swipe or from that jump, moves the button's selection. Subclasses
 * supply the tab titles and the fragment list.
 */
package com.pelvilia.CharacterClient.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.lecture.adapter.StudentFragmentPagerAdapter;
import com.pelvilia.CharacterClient.widget.CustomCheckButton;

import java.util.List;

public abstract class BaseViewPagerActivity extends CommonTitleActivity implements CustomCheckButton.OnSelectedListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.customCheckButton)
    protected CustomCheckButton customCheckButton;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    @BindView(R.id.iv_right_icon)
    protected ImageView ivRightIcon; //右边按钮
    @BindView(R.id.bt_exam)
    public Button btExam; //考试按钮
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_info;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the first two titles are read, so getTabTitle must return at least two entries.
        customCheckButton.setTabTitle(getTabTitle()[0], getTabTitle()[1]);
        viewPager.addOnPageChangeListener(this);
        // The pager's pages come from getFragmentList, which is called only once here.
        viewPager.setAdapter(new StudentFragmentPagerAdapter(this, getFragmentList()));

    }

    @Override
    protected void initListener() {
        customCheckButton.setOnSelectedListener(this);
    }

    @Override
    public void onSelected(int position) {
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        customCheckButton.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills this activity's bound fields from its layout after the base onCreate has run.
        ButterKnife.bind(this);
    }

    public abstract String[] getTabTitle();

    public abstract List<BaseLazyLoadFragment> getFragmentList();
}
