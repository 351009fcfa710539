/*
 * Binds FiveTypeFormDetailActivity's view fields and click handler with ButterKnife. The
 * constructor looks each id up in the source view, casts it to the field's type and assigns it,
 * and wires iv_back, iv_right_icon and ll_images to onViewClicked. unbind undoes all of this and
 * may be called only once.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class FiveTypeFormDetailActivity_ViewBinding<T extends FiveTypeFormDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners, each of which holds
   * the target.
   */
  private View ivBackView;

  private View ivRightIconView;

  private View llImagesView;

  @UiThread
  public FiveTypeFormDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the quoted text to name
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    ivRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.personnameTv = null;
    target.personnumTv = null;
    target.sicknessnameTv = null;
    target.sicktypeTv = null;
    target.llImages = null;
    target.swipeRefreshLayout = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // captures the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;
    llImagesView.setOnClickListener(null);
    llImagesView = null;

    this.target = null;
  }
}
