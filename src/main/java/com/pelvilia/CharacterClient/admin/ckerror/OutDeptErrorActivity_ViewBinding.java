/*
 * Wires OutDeptErrorActivity to its layout. Each of its fourteen @BindView fields is filled from
 * source and cast to its declared type. The five views in its @OnClick list (tv_cancel, tv_sleall,
 * iv_back, tv_bianji, bt_sendmsg) get a listener that calls onViewClicked, whose switch dispatches
 * on these ids. Those clickable views are also held in private fields so unbind can detach their
 * listeners after it has nulled the activity's fields. unbind is valid once per binding: it ends
 * by clearing target, and a later call throws IllegalStateException.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

/**
 * Typed on OutDeptErrorActivity or a subclass, so the activity's package-private fields can be
 * assigned directly from this same package.
 */
public class OutDeptErrorActivity_ViewBinding<T extends OutDeptErrorActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Private hold on the tv_cancel view. Like the four fields after it, it keeps the view reachable
   * after the activity field is cleared, so unbind can still remove the listener.
   */
  private View view2131296997;

  private View view2131297140;

  private View view2131296542;

  private View view2131296993;

  private View view2131296333;

  /**
   * Must run on the UI thread. A missing id makes the required lookup fail with the given
   * description.
   */
  @UiThread
  public OutDeptErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cancel view is looked up once and reused for the activity field, the kept copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296997 = view;
    // Debounced, so a second tap that lands right after the first is dropped instead of reaching
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_sel_title has no click handler, so one typed lookup is enough.
    target.tvSelTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_title, "field 'tvSelTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sleall, "field 'tvSleall' and method 'onViewClicked'");
    target.tvSleall = Utils.castView(view, R.id.tv_sleall, "field 'tvSleall'", TextView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBianji = Utils.findRequiredViewAsType(source, R.id.rl_bianji, "field 'rlBianji'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onViewClicked'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // recycleView and swipeRefreshLayout must be present in the layout, because initViews uses
    // both without null checks.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sendmsg, "field 'btSendmsg' and method 'onViewClicked'");
    target.btSendmsg = Utils.castView(view, R.id.bt_sendmsg, "field 'btSendmsg'", Button.class);
    view2131296333 = view;
    // Debouncing matters most here: each call that reaches sendMsg with text and a selection posts
    // the notice again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSendmsg = Utils.findRequiredViewAsType(source, R.id.rl_sendmsg, "field 'rlSendmsg'", RelativeLayout.class);
  }

  /**
   * An overriding subclass must call this version, so the release below still takes place.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second release instead of calling methods on kept views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing every bound field makes the activity let go of its views.
    target.tvCancel = null;
    target.tvSelTitle = null;
    target.tvSleall = null;
    target.rlBianji = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBianji = null;
    target.rlTitle = null;
    target.title = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.etMsg = null;
    target.btSendmsg = null;
    target.rlSendmsg = null;

    // Listeners come off through the kept copies, since the activity fields no longer point at
    // these views.
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    // Set last, so the check at the top rejects any later call.
    this.target = null;
  }
}
