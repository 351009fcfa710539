/*
 * Binds the login screen's views into the activity's fields and routes clicks on five of them to
 * its single onViewClicked method, which tells them apart by the view it receives. Each clickable
 * view is also kept in a field here so that unbind can remove its listener. unbind clears the
 * activity's fields, detaches the listeners and may be called only once.
 */
package com.pelvilia.CharacterClient.student.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View view2131296601;

  private View view2131296953;

  private View view2131296951;

  private View view2131296780;

  private View view2131296781;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout has no such id, so a
    // missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'onViewClicked'");
    target.ivBottom = view;
    view2131296601 = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run its posted re-enable,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_findpwd, "field 'tvFindpwd' and method 'onViewClicked'");
    // castView checks the found view against TextView before assigning it to the field.
    target.tvFindpwd = Utils.castView(view, R.id.tv_findpwd, "field 'tvFindpwd'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_cb, "field 'privacyCb' and method 'onViewClicked'");
    target.privacyCb = Utils.castView(view, R.id.privacy_cb, "field 'privacyCb'", CheckBox.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for privacy_tv; only its listener is bound and tracked.
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    view2131296781 = view;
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
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBottom = null;
    target.etUsername = null;
    target.etPassword = null;
    target.tvFindpwd = null;
    target.tvLogin = null;
    target.tvVersion = null;
    target.privacyCb = null;

    // The listeners capture target, so detaching them keeps the views from holding on to the
    // activity after unbind.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;

    this.target = null;
  }
}
