/*
 * Looks up each view of TrainStudentListActivity by id in the given source view and stores it in
 * the activity's fields. It also attaches click listeners to the back, search and cancel views,
 * each forwarding to onViewClicked. unbind reverses all of this and may run only once. It uses
 * ButterKnife's Utils, whose lookups throw when a required view is missing or has the wrong type.
 */
package com.pelvilia.CharacterClient.head.trainmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.ClearEditText;

public class TrainStudentListActivity_ViewBinding<T extends TrainStudentListActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared to null by unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * These three fields keep the views that got click listeners so unbind can detach those
     * listeners later.
     */
    private View view2131296307;
    private View view2131296875;
    private View view2131296356;

    @UiThread
    public TrainStudentListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception raised when back_iv is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView before it is assigned.
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131296307 = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession
        // before it forwards them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in a single call.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
        target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of failing later on the null listener
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.backIv = null;
        target.titleTv = null;
        target.ivSub = null;
        target.searchIv = null;
        target.titleLayout = null;
        target.clearEditText = null;
        target.cancelTv = null;
        target.searchLayout = null;
        target.frameContainer = null;

        // Detaching the listeners stops the views from holding the target activity through the
        // anonymous callbacks.
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;

        // Clearing target is what makes any later unbind call fail the check above.
        this.target = null;
    }

}
