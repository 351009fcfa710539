/*
 * Binds the activity's views by id and wires its two click targets, then undoes all of it in
 * unbind. The constructor stores each view it finds in the target's fields and routes clicks on
 * the back and right icons to onViewClicked through debouncing listeners. It also keeps its own
 * references to those two views, so unbind can remove their listeners after clearing the target's
 * fields. A second unbind throws, because the first one sets target to null.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept apart from target.ivBack so the listener can still be detached in unbind after
   * the target's field has been cleared.
   */
  private View ivBackView;

  private View ivRightIconView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the layout has no view with the given id, instead of
    // leaving the field null. The message string names the field and the method that need the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    ivRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hdnameTv = Utils.findRequiredViewAsType(source, R.id.hdname_tv, "field 'hdnameTv'", TextView.class);
    target.hdtimeTv = Utils.findRequiredViewAsType(source, R.id.hdtime_tv, "field 'hdtimeTv'", TextView.class);
    target.hdpersonTv = Utils.findRequiredViewAsType(source, R.id.hdperson_tv, "field 'hdpersonTv'", TextView.class);
    target.hdnrTv = Utils.findRequiredViewAsType(source, R.id.hdnr_tv, "field 'hdnrTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.hdnameTv = null;
    target.hdtimeTv = null;
    target.hdpersonTv = null;
    target.hdnrTv = null;
    target.swipeRefreshLayout = null;

    // The listeners are detached through the saved references, because the target's fields were
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;

    this.target = null;
  }
}
