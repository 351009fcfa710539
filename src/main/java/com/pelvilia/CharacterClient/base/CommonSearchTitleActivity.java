/*
 * Base screen with a title bar that can swap into a search bar, above a pull-to-refresh list that
 * loads data page by page. Subclasses supply the title, the adapter and requestData, and can
 * override hooks to show the sub icon, pick the divider, or turn off refresh or load more.
 * initViews must run before initListener, because initListener uses the adapter that
 * initRecycleView creates. onRefresh and onLoadMoreRequested both read the trimmed search text and
 * the inherited pageIndex and pass them, with the refresh layout and adapter, to requestData.
 * loadMoreFail steps pageIndex back after a failed page.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

public abstract class CommonSearchTitleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.search_iv)
    ImageView searchIv;

    protected
    @BindView(R.id.iv_sub)
    ImageView iv_sub;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    protected
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Trimmed query from the latest refresh or load more; it is rewritten on each call, so a later
     * page always uses the current box text.
     */
    private String searchStr;
    /**
     * Set only once, by setAdapter in initRecycleView, and null before that.
     */
    private BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonsearchtitle;
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    private void initTitle() {
        titleTv.setText(setPageTitle());
        if (isNeedSubIv()) {
            iv_sub.setVisibility(View.VISIBLE);
        } else {
            iv_sub.setVisibility(View.GONE);
        }
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // The spinner starts at once because initData's first onRefresh is already on its way.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (needDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(this));
            }
        }
        // setAdapter is called exactly once; the adapter is bound to this list before its empty
        // view and load-more footer are set.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 标题
     */
    protected abstract int setPageTitle();

    /**
     * 是否显示 iv_sub
     */
    protected boolean isNeedSubIv() {
        return false;
    }

    /**
     * 设置适配器
     */
    public abstract BaseQuickAdapter setAdapter();

    /**
     * 是否需要分割线
     */
    protected boolean needDivider() {
        return true;
    }

    /**
     * 是否是细分割线
     */
    protected boolean isThinDivider() {
        return true;
    }

    /**
     * Cancel reloads only when the box held text, so the list goes back to the unfiltered results;
     * an empty or blank box, such as "  ", closes the bar without a new request.
     */
    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focus has to be turned back on here because the cancel branch turned it off.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    onRefresh();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search key starts a query; other actions return false, so
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    UiUtils.hideKeyboard(CommonSearchTitleActivity.this);
                    return true;
                }
                return false;
            }
        });
        // With refresh off, pull gestures do nothing, but search, cancel and initData can still
        // call onRefresh directly.
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        if (canLoadMore()) {
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            // Load more is switched off when the subclass disallows it, so the adapter never calls
            // onLoadMoreRequested.
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 是否可以下拉刷新
     */
    protected boolean canRefresh() {
        return true;
    }

    /**
     * 是否可以加载更多
     */
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        searchStr = clearEditText.getText().toString().trim();
        // A refresh always starts over at page 1; RecycleViewCallBack treats an index of 1 or less
        // as a fresh list and not as an append.
        pageIndex = 1;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        searchStr = clearEditText.getText().toString().trim();
        // The index moves ahead before the request is made; for example, after pages 1 and 2 have
        // loaded, this asks for page 3.
        pageIndex++;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    /**
     * 请求数据
     */
    public abstract void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    /**
     * Empty default; subclasses override it to react to taps on child views inside a row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    /**
     * Empty default; subclasses override it to react to row taps.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so it uses page 1 and whatever text is in the
        // search box.
        onRefresh();
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so that a retry asks for the same page;
        // for example, if page 3 fails, pageIndex goes back to 2 and the next load more asks for 3
        // again.
        pageIndex--;
    }
}
