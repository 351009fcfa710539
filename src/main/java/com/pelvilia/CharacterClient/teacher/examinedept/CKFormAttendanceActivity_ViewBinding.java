/*
 * Connects the activity's view fields to views found in the inflated layout and routes taps on the
 * back and save icons to onViewClicked, and unbind undoes all of it. The constructor must run
 * before the activity reads any bound field, and unbind may be called only once.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormAttendanceActivity_ViewBinding<T extends CKFormAttendanceActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivBackView;

  private View ivRightIconView;

  @UiThread
  public CKFormAttendanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a double
    // tap on save does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    ivRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFullwork = Utils.findRequiredViewAsType(source, R.id.et_fullwork, "field 'etFullwork'", EditText.class);
    target.etAbsence = Utils.findRequiredViewAsType(source, R.id.et_absence, "field 'etAbsence'", EditText.class);
    target.etSickLeave = Utils.findRequiredViewAsType(source, R.id.et_sick_leave, "field 'etSickLeave'", EditText.class);
    target.etMaternityLeave = Utils.findRequiredViewAsType(source, R.id.et_maternity_leave, "field 'etMaternityLeave'", EditText.class);
    target.etAbsenteeism = Utils.findRequiredViewAsType(source, R.id.et_absenteeism, "field 'etAbsenteeism'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.etFullwork = null;
    target.etAbsence = null;
    target.etSickLeave = null;
    target.etMaternityLeave = null;
    target.etAbsenteeism = null;

    // Listeners are detached from the kept views so they no longer reach the target through
    // onViewClicked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;

    this.target = null;
  }
}
