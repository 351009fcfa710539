/*
 * Binds CKFormClinicalFirmActivity's fifteen annotated view fields and its back-icon click handler
 * to the inflated layout, and clears them again in unbind. The constructor and unbind work as a
 * pair: the binding holds the target and the back view from construction until unbind drops them.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormClinicalFirmActivity_ViewBinding<T extends CKFormClinicalFirmActivity> implements Unbinder {
  protected T target;

  /**
   * Back icon reference kept so unbind can detach its listener; it is the only view here with a
   * handler.
   */
  private View view2131296542;

  @UiThread
  public CKFormClinicalFirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and serves as both the field value and the click source. The
    // description names both uses so an error message reports them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    // Forwards clicks to onViewClicked and ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // Twelve statistic TextViews, three per category. Each lookup fails at once with the field
    // name if the id is missing or the view has another type.
    target.tvCaseShould = Utils.findRequiredViewAsType(source, R.id.tv_case_should, "field 'tvCaseShould'", TextView.class);
    target.tvCaseFinished = Utils.findRequiredViewAsType(source, R.id.tv_case_finished, "field 'tvCaseFinished'", TextView.class);
    target.tvCasePersent = Utils.findRequiredViewAsType(source, R.id.tv_case_persent, "field 'tvCasePersent'", TextView.class);
    target.tvDiseaseShould = Utils.findRequiredViewAsType(source, R.id.tv_disease_should, "field 'tvDiseaseShould'", TextView.class);
    target.tvDiseaseFinished = Utils.findRequiredViewAsType(source, R.id.tv_disease_finished, "field 'tvDiseaseFinished'", TextView.class);
    target.tvDiseasePercent = Utils.findRequiredViewAsType(source, R.id.tv_disease_percent, "field 'tvDiseasePercent'", TextView.class);
    target.tvOperationShould = Utils.findRequiredViewAsType(source, R.id.tv_operation_should, "field 'tvOperationShould'", TextView.class);
    target.tvOperationFinished = Utils.findRequiredViewAsType(source, R.id.tv_operation_finished, "field 'tvOperationFinished'", TextView.class);
    target.tvOperationPercent = Utils.findRequiredViewAsType(source, R.id.tv_operation_percent, "field 'tvOperationPercent'", TextView.class);
    target.tvSsShould = Utils.findRequiredViewAsType(source, R.id.tv_ss_should, "field 'tvSsShould'", TextView.class);
    target.tvSsFinished = Utils.findRequiredViewAsType(source, R.id.tv_ss_finished, "field 'tvSsFinished'", TextView.class);
    target.tvSsPercent = Utils.findRequiredViewAsType(source, R.id.tv_ss_percent, "field 'tvSsPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one clears the target reference at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means a later access from the activity sees null rather than a stale
    // view.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvCaseShould = null;
    target.tvCaseFinished = null;
    target.tvCasePersent = null;
    target.tvDiseaseShould = null;
    target.tvDiseaseFinished = null;
    target.tvDiseasePercent = null;
    target.tvOperationShould = null;
    target.tvOperationFinished = null;
    target.tvOperationPercent = null;
    target.tvSsShould = null;
    target.tvSsFinished = null;
    target.tvSsPercent = null;

    // Removing the listener drops its captured reference to the target activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;

    this.target = null;
  }
}
