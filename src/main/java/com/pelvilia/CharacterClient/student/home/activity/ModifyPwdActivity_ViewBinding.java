/*
 * Connects ModifyPwdActivity's four @BindView fields to the views with matching ids inside a
 * source view. unbind clears them again.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses Butterknife's required-view helper. It throws, naming the field, if the id
    // is missing or the view is of another type.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.etComfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_comfirm_pwd, "field 'etComfirmPwd'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd = null;
    target.etNewpwd = null;
    target.etComfirmPwd = null;
    target.tvConfirm = null;

    this.target = null;
  }
}
