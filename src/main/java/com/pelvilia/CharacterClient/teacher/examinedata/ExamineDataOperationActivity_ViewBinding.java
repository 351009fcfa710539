/*
 * Wires ExamineDataOperationActivity's view fields to the views in its layout, and routes taps on
 * the back icon and on the bt button to the activity's onViewClicked. The constructor looks up
 * each view by id, casts it to the field's type and assigns it. It keeps the two clickable views
 * so that unbind can detach their listeners later. unbind reverses this: it nulls every bound
 * field on the activity, clears both listeners and drops the target, so a binding can be cleared
 * only once.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamineDataOperationActivity_ViewBinding<T extends ExamineDataOperationActivity> implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener on the bt view after target.bt is already null.
   */
  private View viewBt;

  private View viewIvBack;

  @UiThread
  public ExamineDataOperationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks iv_back, findRequiredView throws an exception that names the field and
    // method in this description string, so a wrong id fails at bind time instead of showing up
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled.
    // Both clickable views share onViewClicked, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.personnameTv = Utils.findRequiredViewAsType(source, R.id.personname_tv, "field 'personnameTv'", TextView.class);
    target.personnumTv = Utils.findRequiredViewAsType(source, R.id.personnum_tv, "field 'personnumTv'", TextView.class);
    target.opertionnameTv = Utils.findRequiredViewAsType(source, R.id.opertionname_tv, "field 'opertionnameTv'", TextView.class);
    target.zhiwuTv = Utils.findRequiredViewAsType(source, R.id.zhiwu_tv, "field 'zhiwuTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    viewBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.personnameTv = null;
    target.personnumTv = null;
    target.opertionnameTv = null;
    target.zhiwuTv = null;
    target.tipsTv = null;
    target.swipeRefreshLayout = null;
    target.bt = null;

    // Listeners are removed through the retained view references, because the activity's own
    // fields were nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBt.setOnClickListener(null);
    viewBt = null;
    this.target = null;
  }
}
