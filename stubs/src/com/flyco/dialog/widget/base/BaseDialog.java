// Stand-in for FlycoDialog's widget.base.BaseDialog, written from the app's calls: a dialog with no
// title bar whose subclass builds the content view (onCreateView) and styles it just before it
// shows (setUiBeforShow). The content is 88% of the screen wide, centred on a clear window.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context context;
    private final DisplayMetrics dm;
    private LinearLayout topLayout;

    private Animator dismissAnim;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dm = context.getResources().getDisplayMetrics();
    }

    /** Builds the dialog's content view. */
    public abstract View onCreateView();

    /** Styles the views from the values set so far; runs each time the dialog shows. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topLayout = new LinearLayout(context);
        topLayout.setGravity(Gravity.CENTER);
        View content = onCreateView();
        topLayout.addView(content, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.88f), ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(topLayout, new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
    }

    /** The animation played on the content before the dialog closes; null closes at once. */
    public T dismissAnim(Animator dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || topLayout == null) {
            super.dismiss();
            return;
        }
        dismissAnim.setTarget(topLayout);
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        });
        dismissAnim.start();
    }

    protected int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
