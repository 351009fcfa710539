/*
 * Connects AdminHomeActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * the five clickable views it also installs a debouncing listener that forwards to onViewClicked.
 * Those views are kept in private fields so that unbind can remove the listeners and drop every
 * reference. unbind must be called only once; after that the binding is unusable.
 */
package com.pelvilia.CharacterClient.admin.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class AdminHomeActivity_ViewBinding<T extends AdminHomeActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View ivBackView;

  private View lzxyView;

  private View ckycView;

  private View tjcxView;

  private View yjfkView;

  @UiThread
  public AdminHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup. The description strings name the field and method in
    // the error that is thrown when a required id is missing from the layout.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself, so a fast
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title is bound without a listener, so no view field is kept for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lzxy, "field 'lzxy' and method 'onViewClicked'");
    target.lzxy = Utils.castView(view, R.id.lzxy, "field 'lzxy'", ImageView.class);
    lzxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckyc, "field 'ckyc' and method 'onViewClicked'");
    target.ckyc = Utils.castView(view, R.id.ckyc, "field 'ckyc'", ImageView.class);
    ckycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tjcx, "field 'tjcx' and method 'onViewClicked'");
    target.tjcx = Utils.castView(view, R.id.tjcx, "field 'tjcx'", ImageView.class);
    tjcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onViewClicked'");
    target.yjfk = Utils.castView(view, R.id.yjfk, "field 'yjfk'", ImageView.class);
    yjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lzxy = null;
    target.ckyc = null;
    target.tjcx = null;
    target.yjfk = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their click callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lzxyView.setOnClickListener(null);
    lzxyView = null;
    ckycView.setOnClickListener(null);
    ckycView = null;
    tjcxView.setOnClickListener(null);
    tjcxView = null;
    yjfkView.setOnClickListener(null);
    yjfkView = null;

    this.target = null;
  }
}
