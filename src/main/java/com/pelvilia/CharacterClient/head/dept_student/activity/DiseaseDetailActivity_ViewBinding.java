/*
 * Connects the views of a DiseaseDetailActivity layout to that activity's fields and forwards taps
 * on the back icon to its onViewClicked method. The constructor finds each view by id in the
 * source view and assigns it. unbind clears those fields, removes the one click listener and sets
 * target to null, so a second unbind fails.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class DiseaseDetailActivity_ViewBinding<T extends DiseaseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_back view so unbind can detach its click listener; this is the only view here
   * that gets a listener.
   */
  private View backIvView;

  @UiThread
  public DiseaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing iv_back id makes findRequiredView throw with this description, and castView throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked, which closes
    // the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvDiseaseName = Utils.findRequiredViewAsType(source, R.id.tv_disease_name, "field 'tvDiseaseName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvShitouzhuguan = Utils.findRequiredViewAsType(source, R.id.tv_shitouzhuguan, "field 'tvShitouzhuguan'", TextView.class);
    target.tvShifouqiangjiu = Utils.findRequiredViewAsType(source, R.id.tv_shifouqiangjiu, "field 'tvShifouqiangjiu'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvGuizhuanqingkuang = Utils.findRequiredViewAsType(source, R.id.tv_guizhuanqingkuang, "field 'tvGuizhuanqingkuang'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching this throw means an earlier unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvDiseaseName = null;
    target.tvType = null;
    target.tvShitouzhuguan = null;
    target.tvShifouqiangjiu = null;
    target.textView3 = null;
    target.tvGuizhuanqingkuang = null;
    target.swipeRefreshLayout = null;

    // Detaching the listener drops the view's reference to the activity before this object's view
    // reference is cleared.
    backIvView.setOnClickListener(null);
    backIvView = null;

    this.target = null;
  }
}
