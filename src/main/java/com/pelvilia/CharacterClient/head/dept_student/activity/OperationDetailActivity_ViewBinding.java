/*
 * Binds OperationDetailActivity's views and click handler with ButterKnife. The constructor finds
 * and casts each required view by id, keeps the back and save views, and routes their clicks to
 * onViewClicked. unbind releases all fields and listeners and throws if run a second time.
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

public class OperationDetailActivity_ViewBinding<T extends OperationDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listeners; only back and save are clickable here.
   */
  private View ivBackView;

  private View ivRightIconView;

  @UiThread
  public OperationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, naming the field and handler from the quoted text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener stops a fast double tap from calling onViewClicked twice, which on
    // the save icon would send two audit requests.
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
    // These five text views and the refresh layout have no handlers, so each is found and cast in
    // one step.
    target.personnameTv = Utils.findRequiredViewAsType(source, R.id.personname_tv, "field 'personnameTv'", TextView.class);
    target.personnumTv = Utils.findRequiredViewAsType(source, R.id.personnum_tv, "field 'personnumTv'", TextView.class);
    target.opertionnameTv = Utils.findRequiredViewAsType(source, R.id.opertionname_tv, "field 'opertionnameTv'", TextView.class);
    target.zhiwuTv = Utils.findRequiredViewAsType(source, R.id.zhiwu_tv, "field 'zhiwuTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view fields lets the activity release its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.personnameTv = null;
    target.personnumTv = null;
    target.opertionnameTv = null;
    target.zhiwuTv = null;
    target.tipsTv = null;
    target.swipeRefreshLayout = null;

    // Each listener captures the target, so the listeners are removed before the stored views are
    // dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;

    this.target = null;
  }
}
