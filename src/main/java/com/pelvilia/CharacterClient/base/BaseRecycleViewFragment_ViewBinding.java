/*
 * Looks up the swipe-refresh layout and the recycler view of a BaseRecycleViewFragment by id in
 * its inflated view, and nulls both fields again on unbind.
 */
package com.pelvilia.CharacterClient.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class BaseRecycleViewFragment_ViewBinding<T extends BaseRecycleViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecycleViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view must exist with the expected type; the quoted field description names it in the
    // error if it doesn't.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared below, so a second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recycleView = null;

    this.target = null;
  }
}
