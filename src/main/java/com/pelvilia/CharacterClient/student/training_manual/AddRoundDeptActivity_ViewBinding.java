/*
 * Connects AddRoundDeptActivity's bound fields to views in the inflated layout and sends clicks on
 * seven of them to onViewClicked. The constructor looks up each view by id in source and casts it
 * to the field's type. For the clickable views, it keeps the view in a private field and attaches
 * a DebouncingOnClickListener. unbind nulls every target field, detaches those listeners and
 * clears target, so it can succeed only once.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class AddRoundDeptActivity_ViewBinding<T extends AddRoundDeptActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; the anonymous listeners reach the activity
   * through it.
   */
  protected T target;

  private View view2131296542;

  private View view2131296564;

  private View view2131296837;

  private View view2131297148;

  private View view2131297029;

  private View view2131296840;

  private View view2131296846;

  @UiThread
  public AddRoundDeptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap won't open two picker
    // screens or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeptname = Utils.findRequiredViewAsType(source, R.id.tv_deptname, "field 'tvDeptname'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_deptname, "field 'rlDeptname' and method 'onViewClicked'");
    target.rlDeptname = Utils.castView(view, R.id.rl_deptname, "field 'rlDeptname'", RelativeLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadname = Utils.findRequiredViewAsType(source, R.id.tv_headname, "field 'tvHeadname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_headname, "field 'rlHeadname' and method 'onViewClicked'");
    target.rlHeadname = Utils.castView(view, R.id.rl_headname, "field 'rlHeadname'", RelativeLayout.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tvTeachername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_teachername, "field 'rlTeachername' and method 'onViewClicked'");
    target.rlTeachername = Utils.castView(view, R.id.rl_teachername, "field 'rlTeachername'", RelativeLayout.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound but get no listener.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.iv_more3, "field 'ivMore3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvDeptname = null;
    target.ivMore = null;
    target.rlDeptname = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvHeadname = null;
    target.rlHeadname = null;
    target.tvTeachername = null;
    target.rlTeachername = null;
    target.tvLine = null;
    target.ivMore2 = null;
    target.ivMore3 = null;

    // Detaching the listeners stops the views from holding closures that capture the activity
    // after unbinding.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;

    this.target = null;
  }
}
