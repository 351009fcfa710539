/*
 * Hosts one ScoreDetailFragment page in a ViewPager with a tab strip, under a title bar that swaps
 * with a search bar. The activity flow from the start intent and the current search text are
 * available through public getters. The fragment's onRefresh runs when the keyboard's search
 * action fires, or when a non-empty search is cancelled. init must run before getActivityFlow
 * returns the flow.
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
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.fragment.ScoreDetailFragment;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The trainees' ratings of one teaching activity (ScoreDetailFragment), searchable by name.
 */
public class ExerciseScoreActivity extends BaseActivity implements View.OnClickListener {

    private String activityFlow;
    private View titleLayout;
    private View searchLayout;
    private ClearEditText clearEditText;
    private ScoreDetailFragment scoreDetailFragment;

    public static void startActivity(Context context, String activityFlow) {
        Intent intent = new Intent(context, ExerciseScoreActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        context.startActivity(intent);
    }

    /**
     * Null until init reads the intent, or when the caller passed no extra.
     */
    public String getActivityFlow() {
        return activityFlow;
    }

    /**
     * Read from the search box on each call rather than stored, so it reflects the text at that
     * moment.
     */
    public String getSearchText() {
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
    protected void initViews() {
        titleLayout = findViewById(R.id.title_layout);
        searchLayout = findViewById(R.id.search_layout);
        clearEditText = (ClearEditText) findViewById(R.id.clearEditText);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.title_exercise_score);
        // Looks for a page already held under the tag FragmentPagerAdapter gives item 0 of this
        // pager, as after a recreation. The field then refers to the fragment the pager actually
        // shows, and a new instance is made only when none is found.
        scoreDetailFragment = (ScoreDetailFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewPager + ":0");
        if (scoreDetailFragment == null) {
            scoreDetailFragment = ScoreDetailFragment.getInstance();
        }
        List<BaseLazyLoadFragment> fragments = new ArrayList<>();
        fragments.add(scoreDetailFragment);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The single label names the one tab that setupWithViewPager creates.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), new String[]{"评价详情"}, fragments));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.search_iv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action refreshes and hides the keyboard. Returning true marks
                // the action as handled, and false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    scoreDetailFragment.onRefresh();
                    UiUtils.hideKeyboard(ExerciseScoreActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focusability is switched back on here because cancel switches it off.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // A refresh happens only when text was entered, so cancelling an empty search
                // costs no reload; the refresh then runs with an empty search text.
                if (!TextUtils.isEmpty(getSearchText())) {
                    clearEditText.setText("");
                    scoreDetailFragment.onRefresh();
                }
                // The box is made unfocusable so it cannot take focus or raise the keyboard until
                // search is tapped again.
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }
}
