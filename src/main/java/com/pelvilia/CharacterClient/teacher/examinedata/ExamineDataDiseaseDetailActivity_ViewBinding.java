/*
 * Connects ExamineDataDiseaseDetailActivity's annotated fields to views found by id in a source
 * view, and routes clicks on the back icon and the button to its onViewClicked. The constructor
 * fills every field and attaches two debounced click listeners. unbind undoes this by nulling the
 * fields, detaching both listeners and dropping the target, after which a second unbind throws.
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

public class ExamineDataDiseaseDetailActivity_ViewBinding<T extends ExamineDataDiseaseDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The bt view, kept so unbind can remove its click listener.
   */
  private View view2131296322;

  /**
   * The iv_back view, kept for the same reason as the bt view.
   */
  private View view2131296542;

  @UiThread
  public ExamineDataDiseaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, which keeps a
    // quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast to their field type in a single call.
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
    // bt is both a field and a click target, so, like iv_back, it is found first and then cast.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    view2131296322 = view;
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
    // Copies the target to a local variable so the null check and the clearing act on one
    // reference.
    T target = this.target;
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
    target.bt = null;

    // Listeners are detached before the stored views are dropped, so the views no longer hold a
    // reference back to the activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;

    this.target = null;
  }
}
