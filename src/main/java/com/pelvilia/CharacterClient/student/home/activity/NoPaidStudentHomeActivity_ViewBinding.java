/*
 * Binds the views of NoPaidStudentHomeActivity's layout to its fields and sends clicks on five
 * views to its single onViewClicked handler. The constructor looks up each id in the source view.
 * It assigns the result to the target's field, keeps every clickable view in a private field, and
 * attaches a debouncing listener that forwards the tapped view. unbind reverses this: it nulls the
 * target's fields, removes the listeners from the kept views and drops the target. It may run only
 * once per binding.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

/**
 * The type parameter lets subclasses of the activity use the same binding; target stays set until
 * unbind clears it.
 */
public class NoPaidStudentHomeActivity_ViewBinding<T extends NoPaidStudentHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here only so unbind can detach its listener; tv_ckks and tv_mnkh
   * have no field on the target and are reachable only through these.
   */
  private View viewIvIcon;

  private View viewIvScan;

  private View viewTvEnter;

  private View viewTvCkks;

  private View viewTvMnkh;

  @UiThread
  public NoPaidStudentHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent
    // from the source, so a layout without iv_icon cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once; every listener passes the tapped view, so the
    // handler must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // The tvTrained field is filled from the view with id alreadTrain_txt, so renaming either side
    // must keep this pairing.
    target.tvTrained = Utils.findRequiredViewAsType(source, R.id.alreadTrain_txt, "field 'tvTrained'", TextView.class);
    target.tvNeedtime = Utils.findRequiredViewAsType(source, R.id.tv_needtime, "field 'tvNeedtime'", TextView.class);
    target.tvLocale = Utils.findRequiredViewAsType(source, R.id.tv_locale, "field 'tvLocale'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are looked up only to attach a click listener; no target field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_ckks, "method 'onViewClicked'");
    viewTvCkks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mnkh, "method 'onViewClicked'");
    viewTvMnkh = view;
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
    // target is null only after an earlier unbind, so a second call throws and callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivScan = null;
    target.tvGrade = null;
    target.tvUsername = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTrained = null;
    target.tvNeedtime = null;
    target.tvLocale = null;
    target.tvProfession = null;
    target.tvEnter = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewTvCkks.setOnClickListener(null);
    viewTvCkks = null;
    viewTvMnkh.setOnClickListener(null);
    viewTvMnkh = null;

    this.target = null;
  }
}
