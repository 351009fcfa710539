/*
 * Connects the views of BigImageActivity for ButterKnife by looking up the back icon, title,
 * delete icon and pager by id in the source view and storing them on the target. A lookup fails if
 * its id is missing. Both icons get debounced click listeners that forward to
 * target.onViewClicked. unbind undoes all of this once, and a second call throws.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class BigImageActivity_ViewBinding<T extends BigImageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back icon's click listener.
   */
  private View view2131296542;

  /**
   * Kept so unbind can detach the delete icon's click listener.
   */
  private View view2131296564;

  @UiThread
  public BigImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view produces an error
    // message that points at them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    // The debouncing listener forwards the click to onViewClicked, where the view's id selects
    // going back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131296564 = view;
    // Shares onViewClicked with the back icon; there the view id selects the delete branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.viewPager = null;

    // Detaches the listeners before dropping the references, so the icons no longer call into the
    // activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;

    this.target = null;
  }
}
