/*
 * Links QingjiaActivity's annotated view fields and its onViewClicked handler to views found under
 * a root view, and undoes that in unbind. The constructor finds each required view by id and
 * assigns it to the target. The status and type headers also get click listeners that pass clicks
 * to onViewClicked. unbind clears the target's view fields and removes both listeners, so the
 * header views are kept in fields between the two calls.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class QingjiaActivity_ViewBinding<T extends QingjiaActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener later.
   */
  private View shenheView;

  private View typeView;

  @UiThread
  public QingjiaActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.shenHeLeft = Utils.findRequiredViewAsType(source, R.id.shenhe_left, "field 'shenHeLeft'", ImageView.class);
    target.shenHeTxt = Utils.findRequiredViewAsType(source, R.id.shenhe_txt, "field 'shenHeTxt'", TextView.class);
    target.shenHeRight = Utils.findRequiredViewAsType(source, R.id.shenhe_right, "field 'shenHeRight'", ImageView.class);
    target.typeLeft = Utils.findRequiredViewAsType(source, R.id.type_left, "field 'typeLeft'", ImageView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", TextView.class);
    target.typeRight = Utils.findRequiredViewAsType(source, R.id.type_right, "field 'typeRight'", ImageView.class);
    target.shenHeRecycleView = Utils.findRequiredViewAsType(source, R.id.shenhe_zhuangtai, "field 'shenHeRecycleView'", RecyclerView.class);
    target.typeRecycleView = Utils.findRequiredViewAsType(source, R.id.qingjia_type, "field 'typeRecycleView'", RecyclerView.class);
    target.shaixuanRecycleLayout = Utils.findRequiredViewAsType(source, R.id.shaixuan_recycle, "field 'shaixuanRecycleLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shenhe, "method 'onViewClicked'");
    shenheView = view;
    // The debouncing listener merges rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same handler serves both headers and tells them apart with getId.
    view = Utils.findRequiredView(source, R.id.type, "method 'onViewClicked'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the base unbind runs, so the fields below can still be
    // cleared.
    T target = this.target;
    super.unbind();

    target.shenHeLeft = null;
    target.shenHeTxt = null;
    target.shenHeRight = null;
    target.typeLeft = null;
    target.typeTxt = null;
    target.typeRight = null;
    target.shenHeRecycleView = null;
    target.typeRecycleView = null;
    target.shaixuanRecycleLayout = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    shenheView.setOnClickListener(null);
    shenheView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
