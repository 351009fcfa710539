/*
 * Connects the four @BindView fields of MonthlyEvaluationDetailActivity to views found under a
 * source view, and sets them back to null on unbind.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

@SuppressWarnings("unchecked")
public class MonthlyEvaluationDetailActivity_ViewBinding<T extends MonthlyEvaluationDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MonthlyEvaluationDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing or the view has a different type; the
    // quoted field name is used in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.recycleView = null;

    // Dropping target releases the activity so it is not kept alive through this object.
    this.target = null;
  }
}
