/*
 * Binds the views of a StatisticActivity layout to the activity's fields, wires click handling,
 * and undoes both on unbind. The constructor looks each view up by id inside the given root view,
 * casts it to the field's type and stores it on the target. Nine of those views also get a click
 * listener that forwards to the target's single onViewClicked method. References to those nine
 * views are kept here so unbind can detach their listeners. unbind must run at most once per
 * binding, and afterwards every bound field on the target is null.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.pelvilia.CharacterClient.R;

/**
 * T lets a subclass of StatisticActivity reuse these bindings for the same fields.
 */
public class StatisticActivity_ViewBinding<T extends StatisticActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses the null to detect a second
   * unbind call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the eight View fields
   * below.
   */
  private View ivIconView;

  private View tvSelnianjiView;

  private View zprView;

  private View djryView;

  private View yjryView;

  private View tpxyView;

  private View zybgView;

  private View jdbgView;

  private View yqxyView;

  /**
   * Must run on the main thread because it touches views and sets listeners. Each description
   * string names the field and method, so a missing or wrongly typed view fails during
   * construction with an exception naming them, rather than at first use.
   */
  @UiThread
  public StatisticActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a double tap calls onViewClicked once. All nine clickable views share this handler, so
    // onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one findRequiredViewAsType call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selnianji, "field 'tvSelnianji' and method 'onViewClicked'");
    target.tvSelnianji = Utils.castView(view, R.id.tv_selnianji, "field 'tvSelnianji'", TextView.class);
    tvSelnianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.nianfen = Utils.findRequiredViewAsType(source, R.id.nianfen, "field 'nianfen'", TextView.class);
    target.nianfenRl = Utils.findRequiredViewAsType(source, R.id.nianfen_rl, "field 'nianfenRl'", RelativeLayout.class);
    target.nianjiLl = Utils.findRequiredViewAsType(source, R.id.nianji_ll, "field 'nianjiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zpry, "field 'zpry' and method 'onViewClicked'");
    target.zpry = Utils.castView(view, R.id.zpry, "field 'zpry'", ImageView.class);
    // The zpry view is held in zprView, which unbind uses to detach this listener.
    zprView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zpryTv = Utils.findRequiredViewAsType(source, R.id.zpry_tv, "field 'zpryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.djry, "field 'djry' and method 'onViewClicked'");
    target.djry = Utils.castView(view, R.id.djry, "field 'djry'", ImageView.class);
    djryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.djryTv = Utils.findRequiredViewAsType(source, R.id.djry_tv, "field 'djryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yjry, "field 'yjry' and method 'onViewClicked'");
    target.yjry = Utils.castView(view, R.id.yjry, "field 'yjry'", ImageView.class);
    yjryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yjryTv = Utils.findRequiredViewAsType(source, R.id.yjry_tv, "field 'yjryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tpxy, "field 'tpxy' and method 'onViewClicked'");
    target.tpxy = Utils.castView(view, R.id.tpxy, "field 'tpxy'", ImageView.class);
    tpxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tpxyTv = Utils.findRequiredViewAsType(source, R.id.tpxy_tv, "field 'tpxyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zybg, "field 'zybg' and method 'onViewClicked'");
    target.zybg = Utils.castView(view, R.id.zybg, "field 'zybg'", ImageView.class);
    zybgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zybgTv = Utils.findRequiredViewAsType(source, R.id.zybg_tv, "field 'zybgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jdbg, "field 'jdbg' and method 'onViewClicked'");
    target.jdbg = Utils.castView(view, R.id.jdbg, "field 'jdbg'", ImageView.class);
    jdbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jdbgTv = Utils.findRequiredViewAsType(source, R.id.jdbg_tv, "field 'jdbgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yqxy, "field 'yqxy' and method 'onViewClicked'");
    target.yqxy = Utils.castView(view, R.id.yqxy, "field 'yqxy'", ImageView.class);
    yqxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yqxyTv = Utils.findRequiredViewAsType(source, R.id.yqxy_tv, "field 'yqxyTv'", TextView.class);
    target.charttitle = Utils.findRequiredViewAsType(source, R.id.charttitle, "field 'charttitle'", TextView.class);
    // Binding only assigns the HorizontalBarChart field; no chart data or styling is set in this
    // class.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", HorizontalBarChart.class);
  }

  /**
   * A subclass that overrides unbind must call this method so the fields here are cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the activity from holding these views after its
    // hierarchy is gone.
    target.ivIcon = null;
    target.titleTxt = null;
    target.tvSelnianji = null;
    target.toolbar = null;
    target.nianfen = null;
    target.nianfenRl = null;
    target.nianjiLl = null;
    target.zpry = null;
    target.zpryTv = null;
    target.djry = null;
    target.djryTv = null;
    target.yjry = null;
    target.yjryTv = null;
    target.tpxy = null;
    target.tpxyTv = null;
    target.zybg = null;
    target.zybgTv = null;
    target.jdbg = null;
    target.jdbgTv = null;
    target.yqxy = null;
    target.yqxyTv = null;
    target.charttitle = null;
    target.chart = null;

    // Each listener is an anonymous class that holds the target, so removing it from the view
    // drops that reference before the view reference itself is cleared.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvSelnianjiView.setOnClickListener(null);
    tvSelnianjiView = null;
    zprView.setOnClickListener(null);
    zprView = null;
    djryView.setOnClickListener(null);
    djryView = null;
    yjryView.setOnClickListener(null);
    yjryView = null;
    tpxyView.setOnClickListener(null);
    tpxyView = null;
    zybgView.setOnClickListener(null);
    zybgView = null;
    jdbgView.setOnClickListener(null);
    jdbgView = null;
    yqxyView.setOnClickListener(null);
    yqxyView = null;

    // Cleared last, so the guard above only trips once the whole unbind has finished.
    this.target = null;
  }
}
