/*
 * Connects SkillDetailActivity's annotated fields to the views in its layout and routes clicks to
 * its handler. The constructor looks up each required view by id in the source view, casts it and
 * stores it on the target. The back and audit views also get debounced click listeners that both
 * call onViewClicked(View). unbind reverses this by clearing every bound field and detaching both
 * listeners, and it can succeed only once per binding.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class SkillDetailActivity_ViewBinding<T extends SkillDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listeners; the other views carry no listener, so no
     * reference to them is needed here.
     */
    private View view2131296542;
    private View view2131296564;

    @UiThread
    public SkillDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in the error message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.view2131296542 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View v1 = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(v1, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        this.view2131296564 = v1;
        v1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personnameTv = Utils.findRequiredViewAsType(source, R.id.personname_tv, "field 'personnameTv'", TextView.class);
        target.personnumTv = Utils.findRequiredViewAsType(source, R.id.personnum_tv, "field 'personnumTv'", TextView.class);
        target.skillnameTv = Utils.findRequiredViewAsType(source, R.id.skillname_tv, "field 'skillnameTv'", TextView.class);
        target.IsSuc = Utils.findRequiredViewAsType(source, R.id.IsSuc, "field 'IsSuc'", TextView.class);
        target.failRes = Utils.findRequiredViewAsType(source, R.id.failRes, "field 'failRes'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    public void unbind() {
        SkillDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivBack = null;
            target.tvTitle = null;
            target.ivRightIcon = null;
            target.personnameTv = null;
            target.personnumTv = null;
            target.skillnameTv = null;
            target.IsSuc = null;
            target.failRes = null;
            target.swipeRefreshLayout = null;
            // The listeners are removed before the references are dropped so the views no longer
            // call into the activity after unbinding.
            this.view2131296542.setOnClickListener(null);
            this.view2131296542 = null;
            this.view2131296564.setOnClickListener(null);
            this.view2131296564 = null;
            this.target = null;
        }
    }
}
