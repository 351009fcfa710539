/*
 * Binds the eight views of QingjiaAddActivity's layout into its fields and later releases them.
 * The constructor finds each view in source by id and casts it to the field's type through Butter
 * Knife's Utils, which fails when a required view is missing. unbind nulls the same fields and
 * then drops target, so a second unbind throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class QingjiaAddActivity_ViewBinding<T extends QingjiaAddActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public QingjiaAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the exact view class, so qingjia_day and qingjia_reason must be EditTexts
    // in the layout while the first four must be TextViews.
    target.qingjiaType = Utils.findRequiredViewAsType(source, R.id.qingjia_type, "field 'qingjiaType'", TextView.class);
    target.qingjiaStart = Utils.findRequiredViewAsType(source, R.id.qingjia_start_date, "field 'qingjiaStart'", TextView.class);
    target.qingjiaEnd = Utils.findRequiredViewAsType(source, R.id.qingjia_end_date, "field 'qingjiaEnd'", TextView.class);
    target.qingjiaKeshi = Utils.findRequiredViewAsType(source, R.id.qingjia_keshi, "field 'qingjiaKeshi'", TextView.class);
    target.qingjiaDays = Utils.findRequiredViewAsType(source, R.id.qingjia_day, "field 'qingjiaDays'", EditText.class);
    target.qingjiaReason = Utils.findRequiredViewAsType(source, R.id.qingjia_reason, "field 'qingjiaReason'", EditText.class);
    target.qingjiaRolesGrid = Utils.findRequiredViewAsType(source, R.id.qingjia_roles_grid, "field 'qingjiaRolesGrid'", RecyclerView.class);
    target.qingjiaPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.qingjia_pic_recycler_view, "field 'qingjiaPicRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the activity from holding on to the views once the binding
    // is released.
    target.qingjiaType = null;
    target.qingjiaStart = null;
    target.qingjiaEnd = null;
    target.qingjiaKeshi = null;
    target.qingjiaDays = null;
    target.qingjiaReason = null;
    target.qingjiaRolesGrid = null;
    target.qingjiaPicRecyclerView = null;

    // Cleared last, so the check above makes any later unbind fail instead of silently running
    // again.
    this.target = null;
  }
}
