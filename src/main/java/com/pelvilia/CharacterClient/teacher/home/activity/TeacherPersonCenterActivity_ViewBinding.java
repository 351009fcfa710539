/*
 * Connects the person-center layout to TeacherPersonCenterActivity's fields and connects four
 * clickable views to its onViewClicked, then undoes both in unbind. The constructor finds each
 * view in source by id, and a required lookup fails with an exception naming the field if the view
 * is missing. Each clickable view is kept in its own field so unbind can remove its listener
 * later. After unbind, target is null, and a second call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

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

public class TeacherPersonCenterActivity_ViewBinding<T extends TeacherPersonCenterActivity> implements Unbinder {
  /**
   * target is set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These fields hold the four clickable views only so that unbind can clear their listeners.
   */
  private View view2131296564;

  private View view2131296594;

  private View view2131297049;

  private View view2131296596;

  @UiThread
  public TeacherPersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tvUserRole'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layoutUserRole = Utils.findRequiredViewAsType(source, R.id.layout_user_role, "field 'layoutUserRole'", LinearLayout.class);
    View view;
    // iv_right_icon is both a bound field and a click target, so it is found once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131296564 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The password, exit and privacy views have no fields on the target; only their click
    // listeners are attached.
    view = Utils.findRequiredView(source, R.id.layout_modify_password, "method 'onViewClicked'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases its references to the layout's views.
    target.tvUserRole = null;
    target.viewLine = null;
    target.layoutUserRole = null;
    target.ivRightIcon = null;
    target.tvLoginName = null;
    target.tvUserName = null;
    target.tvSex = null;

    // Listeners are removed before the view fields are cleared, so the views no longer call back
    // into the target.
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;

    this.target = null;
  }
}
