/*
 * Butter Knife view binding for CommonMarkActivity. The constructor looks up each view by id in
 * source and stores it in the matching activity field. This must happen before initViews puts rb1
 * to rb9 into radioButtonList, or the list would hold nulls. unbind clears those fields and drops
 * target, so the binding works only once.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CommonMarkActivity_ViewBinding<T extends CommonMarkActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public CommonMarkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here. The quoted field name is only used in
    // that error message.
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb7'", RadioButton.class);
    target.rb8 = Utils.findRequiredViewAsType(source, R.id.rb_8, "field 'rb8'", RadioButton.class);
    target.rb9 = Utils.findRequiredViewAsType(source, R.id.rb_9, "field 'rb9'", RadioButton.class);
    // The three groups are bound as fields, but the activity handles checking across groups
    // itself.
    target.rgLow = Utils.findRequiredViewAsType(source, R.id.rg_low, "field 'rgLow'", RadioGroup.class);
    target.rgMiddle = Utils.findRequiredViewAsType(source, R.id.rg_middle, "field 'rgMiddle'", RadioGroup.class);
    target.rgHigh = Utils.findRequiredViewAsType(source, R.id.rg_high, "field 'rgHigh'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping the view tree alive after unbinding.
    target.ivRightIcon = null;
    target.tvTopTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.rb8 = null;
    target.rb9 = null;
    target.rgLow = null;
    target.rgMiddle = null;
    target.rgHigh = null;

    this.target = null;
  }
}
