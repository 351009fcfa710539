/*
 * Binds ViewImageActivity's fields to its layout views and wires the back button. The constructor
 * finds each required view by id and stores it on the target. Only the back view gets a debounced
 * listener, which calls the no-argument onViewClicked. unbind clears every field and detaches that
 * one listener, and it throws if the binding has already been cleared.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class ViewImageActivity_ViewBinding<T extends ViewImageActivity> implements Unbinder {
    protected T target;
    /**
     * Only the back view is kept, because it is the only view with a click listener to remove
     * later.
     */
    private View view2131296542;

    @UiThread
    public ViewImageActivity_ViewBinding(T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // ivRightIcon is still required, so the layout must contain that id even though no
        // listener is set on it.
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    public void unbind() {
        ViewImageActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivBack = null;
            target.tvTitle = null;
            target.ivRightIcon = null;
            target.recycleView = null;
            target.swipeRefreshLayout = null;
            this.view2131296542.setOnClickListener(null);
            this.view2131296542 = null;
            // Clearing target last is what makes a repeat unbind hit the exception above.
            this.target = null;
        }
    }
}
