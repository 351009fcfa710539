/*
 * Hosts a student list fragment for one training type and year-month, both taken from intent
 * extras, under a title bar that can be swapped for a search bar. Pressing search on the keyboard,
 * or cancelling a non-blank query, asks the fragment to reload. The current query text is exposed
 * through getSearchStr. The fragment is created in initViews from the values read in init, so init
 * must run first or the fragment receives null type and month.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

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
import com.pelvilia.CharacterClient.head.trainmanage.fragment.TrainStudentListFragment;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

/**
 * 带教管理-学员列表
 */

public class TrainStudentListActivity extends BaseActivity {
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

    /**
     * 查询类型
     */
    private String typeId;
    /**
     * 查询年月
     */
    private String yearMonth;

    /**
     * Created once in initViews and used by refreshFragment, so both search paths assume initViews
     * has already run.
     */
    private TrainStudentListFragment fragment;

    /**
     * The extra keys "typeId" and "yearMonth" must match the keys read back in init.
     */
    public static void startActivity(Context context, String typeId, String yearMonth) {
        Intent intent = new Intent(context, TrainStudentListActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("yearMonth", yearMonth);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_student_list;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // A caller that skips startActivity and omits these extras leaves both fields null.
        typeId = intent.getStringExtra("typeId");
        yearMonth = intent.getStringExtra("yearMonth");
    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.title_train_student_list);
        // The type and month are handed to the fragment when it is built, and replace() puts it in
        // frame_container.
        fragment = TrainStudentListFragment.getInstance(typeId, yearMonth);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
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
                // Swaps the title bar for the search bar; focusability is turned back on here
                // because cancel turns it off.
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
                // Reloads only when a query was actually entered, so cancelling an empty search
                // costs no request; a query of only spaces counts as empty and is neither cleared
                // nor reloaded.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    refreshFragment();
                }
                clearEditText.clearFocus();
                // Keeps the hidden field from taking focus again until search_iv is pressed.
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    /**
     * 刷新列表
     */
    private void refreshFragment() {
        // Clears the fragment's loaded flag before calling isCanLoadData; the two calls are kept
        // in this order so the fragment sees the reset flag.
        fragment.setLoaded(false);
        fragment.isCanLoadData();
    }


    /**
     * Reads the search field through EtUtil, so it returns whatever the field currently holds,
     * even while the search bar is hidden.
     */
    public String getSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }


}
