/*
 * Request callback that fills a BaseQuickAdapter list one page at a time. Its page index decides
 * whether results replace the list or are appended. After each success it compares the list size
 * with the dataCount set during conversion to end or continue load more. A failed later page marks
 * the adapter's load more as failed and notifies the listener, which can roll its page counter
 * back.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public abstract class RecycleViewCallBack<T> extends SimpleJsonCallBack<T> {
    private static final String TAG = "RecycleViewCallBack";
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * An index of 1 or less means a first-page load.
     */
    private int index = 1;
    private OnLoadMoreFailListener onLoadMoreFailListener;

    public RecycleViewCallBack(SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, int pageIndex, OnLoadMoreFailListener onLoadMoreFailListener) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        this.index = pageIndex;
        this.onLoadMoreFailListener = onLoadMoreFailListener;
    }

    @Override
    public void onFinish() {
        // Only first-page loads stop the pull spinner, since later pages use the adapter's footer;
        // super.onFinish is not called.
        if (index <= 1) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        // The default returns null, so subclasses override getSuccessList to pull the list out of
        // the response.
        List successList = getSuccessList(response);
        if (index <= 1) {
            adapter.setNewData(successList);
        } else {
            adapter.addData(successList);
        }
        // For example, with dataCount 25 and pages of 10, 20 rows call loadMoreComplete and 30
        // rows call loadMoreEnd. A response that isn't a BaseEntity leaves dataCount at 0, which
        // ends load more at once.
        boolean allLoaded = adapter.getData().size() >= dataCount;
        if (allLoaded) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // A first-page failure gets only the parent's toast plus the spinner reset in onFinish.
        if (index > 1) {
            adapter.loadMoreFail();
            if (onLoadMoreFailListener != null) {
                onLoadMoreFailListener.loadMoreFail();
            }
        }
    }

    protected List getSuccessList(Response<T> response) {
        return null;
    }

    public interface OnLoadMoreFailListener {
        public void loadMoreFail();
    }
}
