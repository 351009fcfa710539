/*
 * Connects a CKErrorActivity to the views of its layout. The constructor looks up fourteen views
 * in source, casts each one to its field's type and stores it on the target. Five of them (close,
 * quanxuan, back, bianji, btSendmsg) also get a listener that calls the target's onViewClicked.
 * Those five views are kept in private fields as well, because unbind nulls the target's fields
 * before it removes the listeners. Construction must come before unbind, and unbind works only
 * once: it clears target, so any second call throws.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

/**
 * The type parameter lets the binding be built for CKErrorActivity or any subclass while still
 * writing the fields declared on CKErrorActivity.
 */
public class CKErrorActivity_ViewBinding<T extends CKErrorActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  protected T target;

  /**
   * Kept copy of the close view, which is the only handle unbind still has once target.close is
   * nulled; each view field below does the same for its own clickable view.
   */
  private View view2131296379;

  private View view2131296739;

  private View view2131296306;

  private View view2131296316;

  private View view2131296333;

  /**
   * Runs on the UI thread, as the annotation requires. Any required id missing from source makes
   * the lookup fail, and the description string names the field and method in that failure.
   */
  @UiThread
  public CKErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps so the same View can go into the target
    // field and the kept copy, and can receive the listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view2131296379 = view;
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners forward to the same method, so onViewClicked must tell the sources
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need no kept copy, so one call finds and casts them.
    target.selTitle = Utils.findRequiredViewAsType(source, R.id.sel_title, "field 'selTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quanxuan, "field 'quanxuan' and method 'onViewClicked'");
    target.quanxuan = Utils.castView(view, R.id.quanxuan, "field 'quanxuan'", TextView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bianjiRl = Utils.findRequiredViewAsType(source, R.id.bianji_rl, "field 'bianjiRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onViewClicked'");
    target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.msgEt = Utils.findRequiredViewAsType(source, R.id.msg_et, "field 'msgEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sendmsg, "field 'btSendmsg' and method 'onViewClicked'");
    target.btSendmsg = Utils.castView(view, R.id.bt_sendmsg, "field 'btSendmsg'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSendmsg = Utils.findRequiredViewAsType(source, R.id.rl_sendmsg, "field 'rlSendmsg'", RelativeLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields and listeners are
   * still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call fails here instead of calling methods on kept views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.close = null;
    target.selTitle = null;
    target.quanxuan = null;
    target.bianjiRl = null;
    target.back = null;
    target.titleTv = null;
    target.bianji = null;
    target.titleRl = null;
    target.title = null;
    target.ll = null;
    target.swipeRefreshLayout = null;
    target.msgEt = null;
    target.btSendmsg = null;
    target.rlSendmsg = null;

    // Listeners are removed through the kept copies, since the target's fields were nulled above.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    // Cleared last, so the guard at the top rejects any further call.
    this.target = null;
  }
}
