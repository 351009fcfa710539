/*
 * Links CKFormClinicalEvalActivity's annotated fields and back-icon handler to the views of its
 * inflated layout, and removes those links in unbind. Each lookup requires its view, so
 * construction must follow setting the layout.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormClinicalEvalActivity_ViewBinding<T extends CKFormClinicalEvalActivity> implements Unbinder {
  protected T target;

  /**
   * Back icon kept so unbind can remove its click listener.
   */
  private View view2131296542;

  @UiThread
  public CKFormClinicalEvalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    // Debouncing listener: clicks that arrive before an accepted click has been handled are
    // ignored, so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.rgLl = Utils.findRequiredViewAsType(source, R.id.rg_ll, "field 'rgLl'", RadioGroup.class);
    target.rgJn = Utils.findRequiredViewAsType(source, R.id.rg_jn, "field 'rgJn'", RadioGroup.class);
    target.rgSw = Utils.findRequiredViewAsType(source, R.id.rg_sw, "field 'rgSw'", RadioGroup.class);
    target.rgZl = Utils.findRequiredViewAsType(source, R.id.rg_zl, "field 'rgZl'", RadioGroup.class);
    target.rgWz = Utils.findRequiredViewAsType(source, R.id.rg_wz, "field 'rgWz'", RadioGroup.class);
  }

  /**
   * Nulls every bound field so the activity holds no views after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.rgLl = null;
    target.rgJn = null;
    target.rgSw = null;
    target.rgZl = null;
    target.rgWz = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;

    this.target = null;
  }
}
