/*
 * Hosts HeadExamineDeptFragment under a title bar that can be swapped for a search bar. The IME
 * search key triggers a reload, and so does cancelling while the field holds text; a reload clears
 * the fragment's loaded flag and asks it to load again. getSearchStr exposes the field text
 * through EtUtil for callers building queries. Views are bound by ButterKnife through the matching
 * binding class.
 */
package com.pelvilia.CharacterClient.head.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

public class HeadExamineDeptActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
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
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    private HeadExamineDeptFragment fragment;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HeadExamineDeptActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Reuses another screen's layout, so that layout must contain every id bound here, or the
        // required-view lookups throw.
        return R.layout.activity_train_student_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.examinedept);
        // The fragment is kept in a field so refreshFragment can reach it; replace swaps out
        // anything already in the container.
        fragment = HeadExamineDeptFragment.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshFragment();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // Hides the title and shows the search bar, then makes the field focusable again,
                // because cancel turned that off.
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Reloads only if text was present, so cancelling an empty search sends no
                // request.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    refreshFragment();
                }
                clearEditText.clearFocus();
                // Turning focusability off after clearing focus keeps the hidden field from taking
                // focus again; the search icon restores it.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    private void refreshFragment() {
        // The order matters: the loaded flag is cleared first, then isCanLoadData is asked to run
        // the load.
        fragment.setLoaded(false);
        fragment.isCanLoadData();
    }

    /**
     * Read at request time rather than cached, so each reload uses the text currently in the
     * field.
     */
    public String getSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }
}
