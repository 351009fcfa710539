/*
 * Wires the views of a DepartmentPersonActivity layout into that activity's fields and sends taps
 * on the back, search and cancel views to its single onViewClicked handler. The constructor looks
 * up every view by id in the source view and assigns it to the target, and unbind undoes that
 * work. The three clickable views are also kept in this object so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.ClearEditText;

public class DepartmentPersonActivity_ViewBinding<T extends DepartmentPersonActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the back view's click listener; searchIvView and cancelTvView
   * play the same role for their views.
   */
  private View backIvView;

  private View searchIvView;

  private View cancelTvView;

  @UiThread
  public DepartmentPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the layout
    // has no view with the id, so a missing id stops binding in the constructor instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Every listener here forwards to the same onViewClicked, so the activity must tell back,
    // search and cancel apart by the passed view's id; the debouncing base class drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.tvNumTraining = Utils.findRequiredViewAsType(source, R.id.tv_num_training, "field 'tvNumTraining'", TextView.class);
    target.tvNumTeacher = Utils.findRequiredViewAsType(source, R.id.tv_num_teacher, "field 'tvNumTeacher'", TextView.class);
    target.recycleViewTeacher = Utils.findRequiredViewAsType(source, R.id.recycleView_teacher, "field 'recycleViewTeacher'", RecyclerView.class);
    target.swipeRefreshLayoutTeacher = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_teacher, "field 'swipeRefreshLayoutTeacher'", SwipeRefreshLayout.class);
    target.recycleViewStudent = Utils.findRequiredViewAsType(source, R.id.recycleView_student, "field 'recycleViewStudent'", RecyclerView.class);
    target.swipeRefreshLayoutStudent = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_student, "field 'swipeRefreshLayoutStudent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.tvNumTraining = null;
    target.tvNumTeacher = null;
    target.recycleViewTeacher = null;
    target.swipeRefreshLayoutTeacher = null;
    target.recycleViewStudent = null;
    target.swipeRefreshLayoutStudent = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // listeners that point back at the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
