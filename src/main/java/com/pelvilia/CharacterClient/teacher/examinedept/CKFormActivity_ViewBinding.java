/*
 * Binds a CKFormActivity layout to the target: twenty-five views are looked up in source and cast
 * into the target's fields. Nine of them also get a click listener: the back button, six radio
 * buttons, the date text and the submit text. Every one of these listeners calls the single
 * handler target.onViewClicked(v) and passes the clicked view, so the handler tells the sources
 * apart by the view it receives. The constructor has to run on the UI thread after the layout is
 * inflated. unbind() clears the fields and listeners, and only one call to it succeeds.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormActivity_ViewBinding<T extends CKFormActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind(); a later unbind() call checks it to detect that bindings are
   * gone.
   */
  protected T target;

  /**
   * This field and the eight like it below keep each view that received a listener, so unbind()
   * can detach the listener after the target's fields have been nulled.
   */
  private View ivBackView;

  private View rbAttendanceView;

  private View rbClinicalFirmView;

  private View rbMedicalView;

  private View rbClinicalComprehensiveView;

  private View rbActivityView;

  private View rbTestView;

  private View tvDateView;

  private View tvSubmitView;

  @UiThread
  public CKFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description if R.id.iv_back is
    // missing, so a layout lacking any required id stops binding at that point.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded as v, because the same handler serves all nine clickable
        // views and must tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvTrainSpe = Utils.findRequiredViewAsType(source, R.id.tv_train_spe, "field 'tvTrainSpe'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndText = Utils.findRequiredViewAsType(source, R.id.tv_end_text, "field 'tvEndText'", TextView.class);
    // Each radio button is bound in the same way as the back button. The view is found once, cast
    // for the field and kept in its own field. It then gets its own debounced listener that calls
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.rb_attendance, "field 'rbAttendance' and method 'onViewClicked'");
    target.rbAttendance = Utils.castView(view, R.id.rb_attendance, "field 'rbAttendance'", RadioButton.class);
    rbAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_clinical_firm, "field 'rbClinicalFirm' and method 'onViewClicked'");
    target.rbClinicalFirm = Utils.castView(view, R.id.rb_clinical_firm, "field 'rbClinicalFirm'", RadioButton.class);
    rbClinicalFirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_medical, "field 'rbMedical' and method 'onViewClicked'");
    target.rbMedical = Utils.castView(view, R.id.rb_medical, "field 'rbMedical'", RadioButton.class);
    rbMedicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_clinical_comprehensive, "field 'rbClinicalComprehensive' and method 'onViewClicked'");
    target.rbClinicalComprehensive = Utils.castView(view, R.id.rb_clinical_comprehensive, "field 'rbClinicalComprehensive'", RadioButton.class);
    rbClinicalComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_activity, "field 'rbActivity' and method 'onViewClicked'");
    target.rbActivity = Utils.castView(view, R.id.rb_activity, "field 'rbActivity'", RadioButton.class);
    rbActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_test, "field 'rbTest' and method 'onViewClicked'");
    target.rbTest = Utils.castView(view, R.id.rb_test, "field 'rbTest'", RadioButton.class);
    rbTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The group is bound only as a field, with no listener here, so changes to its checked state
    // reach the target only through the per-button clicks above.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvEval = Utils.findRequiredViewAsType(source, R.id.tv_eval, "field 'tvEval'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The date text is a TextView, yet it is clickable in the same way as the buttons and is
    // dispatched to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKZRSign = Utils.findRequiredViewAsType(source, R.id.tv_kzr_sign, "field 'tvKZRSign'", TextView.class);
    target.tvKZRDate = Utils.findRequiredViewAsType(source, R.id.tv_kzr_date, "field 'tvKZRDate'", TextView.class);
    // The submit text is also routed through onViewClicked(v); the handler has to recognise it
    // among the other eight views by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rgIspass, rbPass and rbNopass get no click listener here, so a choice between them does not
    // pass through onViewClicked.
    target.rgIspass = Utils.findRequiredViewAsType(source, R.id.rg_ispass, "field 'rgIspass'", RadioGroup.class);
    target.rbPass = Utils.findRequiredViewAsType(source, R.id.rb_pass, "field 'rbPass'", RadioButton.class);
    target.rbNopass = Utils.findRequiredViewAsType(source, R.id.rb_nopass, "field 'rbNopass'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking for null makes a second unbind() call throw
    // instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the target is nulled so the activity no longer holds views from the
    // discarded layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvTrainSpe = null;
    target.tvDeptName = null;
    target.tvStartTime = null;
    target.tvEndText = null;
    target.rbAttendance = null;
    target.rbClinicalFirm = null;
    target.rbMedical = null;
    target.rbClinicalComprehensive = null;
    target.rbActivity = null;
    target.rbTest = null;
    target.rg = null;
    target.tvEval = null;
    target.tvSign = null;
    target.tvDate = null;
    target.tvKZRSign = null;
    target.tvKZRDate = null;
    target.tvSubmit = null;
    target.rgIspass = null;
    target.rbPass = null;
    target.rbNopass = null;

    // Each listener is detached through the view kept in this binding, because the target's fields
    // were nulled above. Clearing the listeners stops a late click from calling the handler on a
    // target whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbAttendanceView.setOnClickListener(null);
    rbAttendanceView = null;
    rbClinicalFirmView.setOnClickListener(null);
    rbClinicalFirmView = null;
    rbMedicalView.setOnClickListener(null);
    rbMedicalView = null;
    rbClinicalComprehensiveView.setOnClickListener(null);
    rbClinicalComprehensiveView = null;
    rbActivityView.setOnClickListener(null);
    rbActivityView = null;
    rbTestView.setOnClickListener(null);
    rbTestView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Nulling the target last marks the binding as cleared for the check at the top of unbind().
    this.target = null;
  }
}
