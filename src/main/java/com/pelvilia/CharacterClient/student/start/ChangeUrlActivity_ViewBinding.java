/*
 * Connects ChangeUrlActivity's annotated fields and its click handler to the views under a given
 * root view, and undoes that on unbind. The constructor looks up each view, casts it, stores it on
 * the target and attaches the same handler to both buttons. unbind then clears those fields and
 * listeners, and may be called only once.
 */
package com.pelvilia.CharacterClient.student.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ChangeUrlActivity_ViewBinding<T extends ChangeUrlActivity> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept so unbind can detach the listeners attached here.
   */
  private View view2131296334;

  private View view2131296329;

  @UiThread
  public ChangeUrlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type, and put
    // the quoted field name in the message.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_showurl, "field 'btShowurl' and method 'onViewClicked'");
    target.btShowurl = Utils.castView(view, R.id.bt_showurl, "field 'btShowurl'", Button.class);
    view2131296334 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched; both buttons route to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_modifyurl, "field 'btModifyurl' and method 'onViewClicked'");
    target.btModifyurl = Utils.castView(view, R.id.bt_modifyurl, "field 'btModifyurl'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_verison, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding on to the views after unbinding.
    target.et = null;
    target.btShowurl = null;
    target.btModifyurl = null;
    target.tvVersion = null;

    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;

    this.target = null;
  }
}
