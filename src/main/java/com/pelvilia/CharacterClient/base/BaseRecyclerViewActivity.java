/*
 * Activity base for a titled screen with a back icon and a paged, pull-to-refresh RecyclerView.
 * BaseActivity's hooks drive the setup: initViews builds the list and title, initListener wires
 * the back icon, refresh, load-more and item callbacks, and initData refreshes page 1 as soon as
 * the screen is created. Paging uses the pageIndex inherited from BaseActivity; requestData in the
 * subclass performs each fetch and fills the adapter.
 */
package com.pelvilia.CharacterClient.base;

import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

public abstract class BaseRecyclerViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        RecycleViewCallBack.OnLoadMoreFailListener,
        BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.iv_right_icon)
    protected ImageView ivRightIcon;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    protected RecyclerView recycleView;

    /**
     * Created in initRecycleView, so it is null until initViews runs. initListener therefore
     * depends on that order.
     */
    private BaseQuickAdapter adapter;

    private void initTitle(){
        // A title id of 0 means no title is set, and the title text from the layout stays in
        // place.
        if(setPageTitle() !=0){
            tvTitle.setText(setPageTitle());
        }
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    @Override
    protected void initListener() {
        // The back icon behaves like the system back key, so any onBackPressed override also
        // applies to it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When refresh is disabled, the swipe gesture is turned off and the listener is removed.
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        if (canLoadMore()) {
            // Registers this activity to be called when the list scrolls near its end.
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            // 禁用自动加载更多
            adapter.setEnableLoadMore(false);
        }

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs last in onCreate, after the adapter and listeners exist, so every screen starts by
        // loading page 1.
        onRefresh();
    }

    private void initSwipeRefreshLayout(){
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
    }

    private void initRecycleView(){
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if(needDivider()){
            if(isThinDivider()){
                recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
            }else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(this));
            }
        }

        adapter = setAdapter();
        // Must run before setEmptyView with a layout id, which inflates that layout against the
        // bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    /**
     * The index is incremented before the request, so after page 1 the next request is page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    public abstract void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    public abstract  BaseQuickAdapter setAdapter();

    @StringRes
    public abstract int setPageTitle();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Returning false leaves the long press unconsumed. Subclasses return true to handle it.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Undoes the increment from onLoadMoreRequested. A failed page 3 sets pageIndex back to 2, so
     * the retry asks for page 3 again.
     */
    @Override
    public void loadMoreFail() {
        pageIndex--;
    }

    protected boolean canLoadMore() {
        return true;
    }

    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    /**
     * 是否细分隔线
     * Override this method if you want to use a thick divider
     *
     * @return
     */
    protected boolean isThinDivider() {
        return true;
    }

    /**
     * 是否需要显示分割线
     * Override this method if you don't want to use a divider
     *
     * @return
     */
    protected boolean needDivider(){
        return true;
    }
}
