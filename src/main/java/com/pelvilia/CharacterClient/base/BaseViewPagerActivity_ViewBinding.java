/*
 * Assigns the activity's four bound fields from views looked up by id in the given source view,
 * and Utils throws if one is missing or of the wrong type. unbind sets them to null and clears
 * target, so a second call throws.
 */
package com.pelvilia.CharacterClient.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.CustomCheckButton;

public class BaseViewPagerActivity_ViewBinding<T extends BaseViewPagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseViewPagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear in the exception message when a lookup fails.
    target.customCheckButton = Utils.findRequiredViewAsType(source, R.id.customCheckButton, "field 'customCheckButton'", CustomCheckButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.btExam = Utils.findRequiredViewAsType(source, R.id.bt_exam, "field 'btExam'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customCheckButton = null;
    target.viewPager = null;
    target.ivRightIcon = null;
    target.btExam = null;

    this.target = null;
  }
}
