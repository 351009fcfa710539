/*
 * ButterKnife binding for the medical form screen. The constructor finds each required view in
 * source, casts it and assigns it to the matching field of target. It also puts a debouncing click
 * listener on the back icon that forwards to onViewClicked. unbind clears those fields and the
 * listener, and it works only once per binding.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormMedicalActivity_ViewBinding<T extends CKFormMedicalActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back icon so unbind can detach its click listener after the target's field has
     * been cleared.
     */
    private View view2131296542;

    @UiThread
    public CKFormMedicalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.rgZd = Utils.findRequiredViewAsType(source, R.id.rg_zd, "field 'rgZd'", RadioGroup.class);
        target.rgLx = Utils.findRequiredViewAsType(source, R.id.rg_lx, "field 'rgLx'", RadioGroup.class);
        target.rgYb = Utils.findRequiredViewAsType(source, R.id.rg_yb, "field 'rgYb'", RadioGroup.class);
        target.rgRj = Utils.findRequiredViewAsType(source, R.id.rg_rj, "field 'rgRj'", RadioGroup.class);
        target.rgTj = Utils.findRequiredViewAsType(source, R.id.rg_tj, "field 'rgTj'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.rgZd = null;
        target.rgLx = null;
        target.rgYb = null;
        target.rgRj = null;
        target.rgTj = null;

        // Removing the listener stops the view from holding the anonymous class, which refers to
        // target.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;

        this.target = null;
    }
}
