/*
 * Wraps a PopupWindow that is configured through a Builder. The builder collects the layout
 * resource, size, focus, outside-touch, animation and dim options, and builder() passes itself to
 * the constructor, which inflates the layout and creates the popup. When dimming is asked for, the
 * host activity's window alpha is lowered when the popup is built, not when it is shown, and a
 * dismiss listener restores it to full. The show methods return this for chaining, and
 * findViewById searches the inflated layout.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopupWindow {
    /**
     * Created once in the constructor and never replaced.
     */
    private PopupWindow mPopupWindow;
    private View contentView;

    public CustomPopupWindow(Builder builder) {
        final Activity activity = builder.activity;
        // Inflated without a parent, so the popup's width and height decide its size rather than
        // layout params from a root.
        contentView = View.inflate(activity, builder.contentViewId, null);
        mPopupWindow = new PopupWindow(contentView, builder.width,builder.height,builder.focused);

        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        // A fully transparent background; on older platform versions PopupWindow needs a
        // background drawable before outside touches can dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(builder.animStyle);

        if(builder.isActivityDim){
            final Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the window to 70% opacity as soon as the popup is built, even if it is never
            // shown.
            params.alpha = 0.7f;
            window.setAttributes(params);
            // Restores full opacity. PopupWindow holds one dismiss listener, so a later call to
            // setOnDismissListener on this wrapper replaces this restore.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params= window.getAttributes() ;
                    params.alpha=1.0f;
                    window.setAttributes(params);
                }
            });
        }



    }

    public void dismiss() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    public <T extends View> T findViewById(int id) {
        if (mPopupWindow != null)
            return (T) contentView.findViewById(id);
        return null;
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null)
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        else
            return null;
        return this;

    }

    /**
     * When isStatus is set on API 24 and up, the height becomes the space below the anchor's
     * visible bottom: a 1920 px screen with an anchor bottom of 300 gives 1620 px. Otherwise the
     * builder's height is kept.
     */
    public CustomPopupWindow showAsDropDown(View anchor,boolean isStatus,int xoff, int yoff) {
        if(isStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(anchor,xoff,yoff);
        }else{
            mPopupWindow.showAsDropDown(anchor,xoff,yoff);
        }


        return this;
    }

    public boolean isShowing(){
        return mPopupWindow.isShowing();
    }

    public CustomPopupWindow setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (mPopupWindow != null)
            mPopupWindow.setOnDismissListener(listener);
        else
            return null;
        return this;
    }

    public static class Builder {
        private Activity activity;
        /**
         * The layout resource inflated by the constructor; it defaults to 0, so setContentView
         * must be called before builder().
         */
        private int contentViewId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //是否使popupWindow获得焦点，默认true，如果为false,那么在popupwindow中的输入框将无法获得光标
        private boolean focused = true;
        //是否设置外部点击隐藏，默认true
        private boolean outSideCancel = true;

        /**
         * 0 unless set.
         */
        private int animStyle;

        /**
         * False by default; when true, the activity window is dimmed as the popup is built.
         */
        private boolean isActivityDim;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocused(boolean focused) {
            this.focused = focused;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle){
            this.animStyle = animStyle;
            return this;
        }

        public Builder setActivityDim(boolean isActivityDim){
            this.isActivityDim = isActivityDim;
            return this;
        }

        /**
         * Each call creates a new popup, inflating the layout again and, with dimming set, dimming
         * the window again.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }

}
