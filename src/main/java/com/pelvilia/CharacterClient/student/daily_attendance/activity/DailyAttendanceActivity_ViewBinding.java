/*
 * Connects DailyAttendanceActivity's view fields and two click targets to views found under
 * source, and detaches them in unbind. Every lookup is required and fails using the quoted
 * description if the id is missing or the view has the wrong type. Both the address text and the
 * sign frame forward clicks to the same onViewClicked(View), which branches on the view's id. The
 * two clickable views are kept so that unbind can remove their listeners. A second unbind throws
 * because target has been cleared.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.SmartImageView;

public class DailyAttendanceActivity_ViewBinding<T extends DailyAttendanceActivity> implements Unbinder {
  protected T target;

  private View tvAddressView;
    private View frameSignView;

    @UiThread
  public DailyAttendanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SmartImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // tv_address is both a bound field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap opens the map only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    // frame_sign has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.frame_sign, "method 'onViewClicked'");
    frameSignView = view;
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
    // target is set to null at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.rootView = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.tvDate = null;
    target.frameContainer = null;

      // Removing the listeners drops their references to target, which the anonymous listeners
      // captured in the constructor.
      tvAddressView.setOnClickListener(null);
      tvAddressView = null;
    frameSignView.setOnClickListener(null);
    frameSignView = null;

    this.target = null;
  }
}
