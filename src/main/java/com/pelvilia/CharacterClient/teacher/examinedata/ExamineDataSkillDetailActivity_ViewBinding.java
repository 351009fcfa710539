/*
 * Binds ExamineDataSkillDetailActivity's view fields to its layout and sends taps on iv_back and
 * bt to the activity's onViewClicked. The constructor resolves each required view by id and casts
 * it to the field type. It retains the two clickable views so their listeners can be removed
 * later. unbind nulls every bound field, clears those listeners and forgets the target, so a
 * second call throws.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamineDataSkillDetailActivity_ViewBinding<T extends ExamineDataSkillDetailActivity> implements Unbinder {
  /**
   * Activity being bound. A null value means unbind has already run.
   */
  protected T target;

  /**
   * Held only so unbind can clear the bt listener after the activity's bt field is nulled.
   */
  private View viewBt;

  private View viewIvBack;

  @UiThread
  public ExamineDataSkillDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.iv_back is missing, and the description string names the
    // field and method in that error, so a layout mismatch shows up when binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a tap that arrives while the previous click is still
    // pending. iv_back and bt both call onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.personnameTv = Utils.findRequiredViewAsType(source, R.id.personname_tv, "field 'personnameTv'", TextView.class);
    target.personnumTv = Utils.findRequiredViewAsType(source, R.id.personnum_tv, "field 'personnumTv'", TextView.class);
    target.skillnameTv = Utils.findRequiredViewAsType(source, R.id.skillname_tv, "field 'skillnameTv'", TextView.class);
    // Field and id share the name IsSuc; a renamed id has to be changed both here and in the
    // layout.
    target.IsSuc = Utils.findRequiredViewAsType(source, R.id.IsSuc, "field 'IsSuc'", TextView.class);
    target.failRes = Utils.findRequiredViewAsType(source, R.id.failRes, "field 'failRes'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    viewBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.personnameTv = null;
    target.personnumTv = null;
    target.skillnameTv = null;
    target.IsSuc = null;
    target.failRes = null;
    target.swipeRefreshLayout = null;
    target.bt = null;

    // The retained view references are used because target.ivBack and target.bt were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBt.setOnClickListener(null);
    viewBt = null;
    this.target = null;
  }
}
