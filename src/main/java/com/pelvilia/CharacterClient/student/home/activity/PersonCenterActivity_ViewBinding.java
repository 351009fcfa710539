/*
 * Binds PersonCenterActivity's profile views to its fields and sends taps on four views to its
 * onViewClicked method. The constructor looks up each id in the source view and assigns the
 * target's fields. It also keeps each clickable view in a private field and attaches a debouncing
 * listener that forwards the view. unbind nulls the target's fields, detaches those listeners and
 * clears the target, and it may run once per binding.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove listeners; the modify-password, exit and privacy views are not
   * fields of the activity.
   */
  private View viewIvRightIcon;

  private View viewLayoutModifyPassword;

  private View viewTvExit;

  private View viewLayoutPrivacy;

  @UiThread
  public PersonCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tvUserRole'", TextView.class);
    // viewLine is declared as a plain View, so it is fetched without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layoutUserRole = Utils.findRequiredViewAsType(source, R.id.layout_user_role, "field 'layoutUserRole'", LinearLayout.class);
    // iv_right_icon is both a field and a click source: the activity sets its visibility and image
    // in initViews and passes it to RoleSwitchUtil on a tap.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    viewIvRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // A layout missing any of these ids fails at bind time with the method description in the
    // error.
    view = Utils.findRequiredView(source, R.id.layout_modify_password, "method 'onViewClicked'");
    viewLayoutModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
    viewLayoutPrivacy = view;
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
    // target is cleared at the end of a successful unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserRole = null;
    target.viewLine = null;
    target.layoutUserRole = null;
    target.ivRightIcon = null;
    target.tvLoginName = null;
    target.tvUserName = null;
    target.tvSex = null;

    // Listeners are detached so the views stop calling into the activity after unbinding.
    viewIvRightIcon.setOnClickListener(null);
    viewIvRightIcon = null;
    viewLayoutModifyPassword.setOnClickListener(null);
    viewLayoutModifyPassword = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewLayoutPrivacy.setOnClickListener(null);
    viewLayoutPrivacy = null;

    this.target = null;
  }
}
