/*
 * Shows the students of one activity, identified by the activityFlow extra, on two tabbed
 * ViewPager pages: enrolled students and signed-in students. A search bar can replace the title
 * bar. The public getters expose the activity flow and the current search text. Running or
 * cancelling a search marks both pages as not loaded and asks only the visible page to load again.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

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
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ActivityEnterStuFragment;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ActivitySignedStuFragment;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ActivityStuListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.search_iv)
    ImageView searchIv;//搜索
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private List<BaseLazyLoadFragment> fragmentList;

    /**
     * Defaults to 0, the first page, and changes only in onPageSelected, so it always indexes
     * fragmentList.
     */
    private int currentFragmentPosition;

    /**
     * The flow is stored under the "activityFlow" key, which init reads back into activityFlow.
     */
    public static void startActivity(Context context,String flow) {
        Intent intent = new Intent(context, ActivityStuListActivity.class);
        intent.putExtra("activityFlow",flow);
        context.startActivity(intent);
    }


    /**
     * This is null if the activity was started without the extra.
     */
    public String activityFlow;

    public String getActivityFlow() {
        return activityFlow;
    }

    public String getSearchText(){
        // This returns the search box text as read by EtUtil.
        return EtUtil.getETStr(clearEditText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_score;
    }

    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.show_stu);
        fragmentList = new ArrayList<>();
        // The order of this list must match titles: index 0 is the enrolled page and index 1 the
        // signed-in page, and currentFragmentPosition indexes this list.
        fragmentList.add(ActivityEnterStuFragment.getInstance());
        fragmentList.add(ActivitySignedStuFragment.getInstance());
        String[] titles = {"报名学员","签到学员"};
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragmentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed and triggers a reload; returning
                // false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Refresh();
                    UiUtils.hideKeyboard(ActivityStuListActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick({R.id.search_iv, R.id.cancel_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // Swaps the title bar for the search bar and focuses the box so the keyboard can
                // open on it.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(ActivityStuListActivity.this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // A reload happens only when there was text to clear, so cancelling an empty
                // search does not refetch.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    Refresh();
                }
                clearEditText.clearFocus();
                // Turning focus off keeps the hidden box from taking focus until the search icon
                // turns it back on.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * Every page is flagged as not loaded so the hidden page reloads with the new text when it is
     * shown. Only the current page is then asked, through isCanLoadData, to check whether it can
     * load now.
     */
    private void Refresh(){
        for (BaseLazyLoadFragment loadFragment : fragmentList){
            loadFragment.setLoaded(false);
        }
        fragmentList.get(currentFragmentPosition).isCanLoadData();
    }
}
