/*
 * Builds a tabbed evaluation query screen whose pages depend on the departments stored for the
 * user. Teacher evaluations come first, then one department's evaluations, a department list, or
 * no department page, then student evaluations. The title bar can switch into a search bar.
 * Pressing search on the keyboard, or cancelling a non-empty search, resets the visible page's
 * fragment and asks it to load again, and getSearchStr exposes the typed text. onPageSelected
 * tracks the visible page and hides the search icon on the department page.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.DepartmentEvaluationFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.DepartmentListFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.StudentEvaluationFragment;
import com.pelvilia.CharacterClient.head.evaluation.fragment.TeacherEvaluationFragment;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class EvaluationQueryActivity extends BaseActivity implements  ViewPager.OnPageChangeListener{



    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    //fragment 数组
    private ArrayList<BaseLazyLoadFragment> fragmentList;

    // 当前 Fragment 的位置
    private int currentFragmentPosition ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_query;
    }

    @Override
    protected void init() {

    }


    public static void startActivity(Context c ){
        Intent intent = new Intent(c, EvaluationQueryActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void initViews() {

        fragmentList = new ArrayList<>();

        // Titles by position are teacher, department, student. Below, index 1 is renamed or the
        // whole array is replaced, so the names stay the same length as fragmentList.
        String[] names = new String[]{"带教评价","科室评价","学员评价"};
        fragmentList.add(TeacherEvaluationFragment.getInstance());

        List<LoginEntity.DeptBean> deptBeens = SPUtil.getDepts();
        // Example: one stored department gives three pages with that department's evaluation at
        // index 1. Three departments give the department list there instead. A null or empty list
        // gives two pages, teacher and student.
        if (deptBeens != null && deptBeens.size() > 0){
            if (deptBeens.size() == 1 ){   // 只有一个科室 , 则直接进入科室评价
                String deptFlow = deptBeens.get(0).deptFlow;
                fragmentList.add(DepartmentEvaluationFragment.getInstance(deptFlow));
            }else {
                fragmentList.add(DepartmentListFragment.getInstance());
                names[1] = "科室列表";
            }
        }else {
            names = new String[]{"带教评价","学员评价"};
        }

        fragmentList.add(StudentEvaluationFragment.getInstance());
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), names, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
        titleTv.setText(R.string.title_evaluation_query);
        viewPager.addOnPageChangeListener(this);


    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves any other action to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshCurrentFragment();
                    UiUtils.hideKeyboard( clearEditText);
                    return true;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(this);

    }

    /**
     * Acts on whichever page currentFragmentPosition names. The loaded flag is cleared first so
     * that isCanLoadData sees the page as not yet loaded.
     */
    private void refreshCurrentFragment() {

        getCurrentFragment().setLoaded(false); // 重置加载状态
        getCurrentFragment().isCanLoadData();
    }

    @OnClick({R.id.back_iv, R.id.cancel_tv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.cancel_tv: // 点击取消则回到原来的界面
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                //如果搜索框以前有内容,则清空内容
                String oldStr = clearEditText.getText().toString().trim();
                // Refreshing only when text was present avoids reloading the page when the box was
                // already empty.
                if (!TextUtils.isEmpty(oldStr)) {
                    clearEditText.setText("");
                    refreshCurrentFragment();
                }
                clearEditText.clearFocus(); //取消焦点
                // Making the box unfocusable keeps it from taking focus again while the search bar
                // is hidden.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
            case R.id.search_iv: // 点击搜索则进入搜索栏
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);// 必须要获取焦点
                // requestFocus has no effect on a view that is not focusable in the current mode,
                // so both flags are set back before focus is requested.
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
        }
    }

    /**
     * Returns the search box text as EtUtil reads it, for use by code outside this class.
     */
    public String getSearchStr(){
        return EtUtil.getETStr(clearEditText);
    }



    @Override
    public void onPageSelected(int position) {
        this.currentFragmentPosition = position ;

        // With only two pages, index 1 is the student page, so the size check keeps the search
        // icon visible there.
        if (position == 1 && fragmentList.size() > 2) {   //  科室界面 隐藏搜索框
            searchIv.setVisibility(View.GONE);
        }else {
            searchIv.setVisibility(View.VISIBLE);
        }
    }

    public BaseLazyLoadFragment getCurrentFragment(){
        return fragmentList.get(currentFragmentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
