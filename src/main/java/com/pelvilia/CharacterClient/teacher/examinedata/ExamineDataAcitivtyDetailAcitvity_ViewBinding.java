/*
 * Binds ExamineDataAcitivtyDetailAcitvity's view fields and click handlers to the inflated layout,
 * and removes them in unbind. The constructor finds each view by resource id and casts it to its
 * field's type. For iv_back and bt it also attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Those two views are kept in fields so unbind can clear their listeners
 * before it nulls every target field.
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

public class ExamineDataAcitivtyDetailAcitvity_ViewBinding<T extends ExamineDataAcitivtyDetailAcitvity> implements Unbinder {
  protected T target;

  /**
   * The back icon view is kept so unbind can clear its listener.
   */
  private View view2131296542;

  private View view2131296322;

  @UiThread
  public ExamineDataAcitivtyDetailAcitvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in source. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.hdnameTv = Utils.findRequiredViewAsType(source, R.id.hdname_tv, "field 'hdnameTv'", TextView.class);
    target.hdtimeTv = Utils.findRequiredViewAsType(source, R.id.hdtime_tv, "field 'hdtimeTv'", TextView.class);
    target.hdpersonTv = Utils.findRequiredViewAsType(source, R.id.hdperson_tv, "field 'hdpersonTv'", TextView.class);
    target.hdnrTv = Utils.findRequiredViewAsType(source, R.id.hdnr_tv, "field 'hdnrTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The audit button is bound the same way as the back icon: field, stored view and forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.hdnameTv = null;
    target.hdtimeTv = null;
    target.hdpersonTv = null;
    target.hdnrTv = null;
    target.swipeRefreshLayout = null;
    target.bt = null;

    // Clearing the listeners stops these views holding a reference to target through the anonymous
    // listener classes.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;

    this.target = null;
  }
}
