/*
 * Lazy-loading fragment that shows a paged list in a SwipeRefreshLayout and RecyclerView.
 * initViews builds the adapter that the subclass returns from setAdapter. initListener wires
 * refresh, load-more and item clicks, depending on the canRefresh and canLoadMore overrides. The
 * first visible load calls onRefresh. Paging keeps pageIndex in step with requests: refresh resets
 * it, load-more advances it, and loadMoreFail steps it back. Subclasses fetch each page in
 * requestData.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

public abstract class BaseRecycleViewFragment extends BaseLazyLoadFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        RecycleViewCallBack.OnLoadMoreFailListener {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    public RecyclerView recycleView;

    /**
     * Null until initRecycleView runs, so initListener and the paging methods rely on initViews
     * having run first.
     */
    private BaseQuickAdapter adapter;

    protected int pageIndex = 1;
    protected int pageSize = 10;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        initSwipeRefreshLayout();
        initRecycleView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // When refresh is disabled, the gesture is turned off and the listener is cleared, so a
        // swipe triggers nothing.
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        if (canLoadMore()) {
            // Registers this fragment as the callback the adapter calls when the list scrolls near
            // its end.
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            // 禁用自动加载更多
            adapter.setEnableLoadMore(false);
        }

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void initSwipeRefreshLayout(){
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isSetDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(getContext()));
            }
        }

        adapter = setAdapter();
        // Binding must precede setEmptyView with a layout id, because the adapter inflates that
        // layout against the bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void lazyLoad() {
        // The first load when the page becomes visible is a full refresh of page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    /**
     * The index is advanced before the request. After a refresh of page 1, the first load-more
     * asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    public abstract void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    public abstract BaseQuickAdapter setAdapter();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rolls back the advance made in onLoadMoreRequested. If page 2 fails, pageIndex returns to 1,
     * and the next load-more asks for page 2 again.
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
    public int getLayoutId() {
        return R.layout.fragment_base_recycle_view;
    }

    /**
     * 是否设置分割线
     *
     * @return
     */
    public boolean isSetDivider() {
        // Return false to add no divider; isThinDivider then has no effect.
        return true;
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
}
