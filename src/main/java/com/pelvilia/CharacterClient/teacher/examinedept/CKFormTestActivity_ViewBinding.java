/*
 * ButterKnife binding for the exam result form. The constructor finds each required view in
 * source, casts it and stores it in the matching field of target. The back icon and the save icon
 * each get a debouncing click listener that forwards the clicked view to onViewClicked, where the
 * view id selects the action. unbind clears every field and both listeners and can run only once.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class CKFormTestActivity_ViewBinding<T extends CKFormTestActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon, kept so unbind can remove its listener.
     */
    private View view2131296542;

    /**
     * Save icon, kept for the same reason.
     */
    private View view2131296564;

    @UiThread
    public CKFormTestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Both clickable views use the same local variable, which is reassigned before the save
        // icon is bound.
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
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view2131296564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
        target.etSkill = Utils.findRequiredViewAsType(source, R.id.et_skill, "field 'etSkill'", EditText.class);
        target.etRealscore = Utils.findRequiredViewAsType(source, R.id.et_realscore, "field 'etRealscore'", EditText.class);
        // The view with id tv_examineone must be an EditText, or the typed lookup fails with an
        // exception when the screen is bound.
        target.etExamineone = Utils.findRequiredViewAsType(source, R.id.tv_examineone, "field 'etExamineone'", EditText.class);
        target.etExaminetwo = Utils.findRequiredViewAsType(source, R.id.et_examinetwo, "field 'etExaminetwo'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end of unbind makes a repeated call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.etScore = null;
        target.etSkill = null;
        target.etRealscore = null;
        target.etExamineone = null;
        target.etExaminetwo = null;

        // Both listeners are removed so neither view keeps a reference to target after unbinding.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296564.setOnClickListener(null);
        view2131296564 = null;

        this.target = null;
    }
}
