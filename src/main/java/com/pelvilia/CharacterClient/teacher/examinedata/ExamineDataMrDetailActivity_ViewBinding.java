/*
 * Connects ExamineDataMrDetailActivity to its layout. The constructor finds each view by id,
 * assigns it to the matching field of the target, and routes clicks on the back icon, the image
 * area and the button to onViewClicked. Click handlers use a debouncing listener, which ignores a
 * tap that follows another too closely. unbind reverses this work and may be called only once.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ExamineDataMrDetailActivity_ViewBinding<T extends ExamineDataMrDetailActivity> implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept apart from the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View ivBackView;

  private View btnClickView;

  private View llImagesView;

  @UiThread
  public ExamineDataMrDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.personnameTv = Utils.findRequiredViewAsType(source, R.id.personname_tv, "field 'personnameTv'", TextView.class);
    target.personnumTv = Utils.findRequiredViewAsType(source, R.id.personnum_tv, "field 'personnumTv'", TextView.class);
    target.sicknessnameTv = Utils.findRequiredViewAsType(source, R.id.sicknessname_tv, "field 'sicknessnameTv'", TextView.class);
    target.sicktypeTv = Utils.findRequiredViewAsType(source, R.id.sicktype_tv, "field 'sicktypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_images, "field 'llImages' and method 'onViewClicked'");
    target.llImages = Utils.castView(view, R.id.ll_images, "field 'llImages'", RelativeLayout.class);
    llImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.personnameTv = null;
    target.personnumTv = null;
    target.sicknessnameTv = null;
    target.sicktypeTv = null;
    target.llImages = null;
    target.swipeRefreshLayout = null;
    target.bt = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llImagesView.setOnClickListener(null);
    llImagesView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;

    this.target = null;
  }
}
