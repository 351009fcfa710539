// Stand-in for FlycoDialog's utils.CornerUtils, written from the app's calls: rounded backgrounds
// for the dialog and its buttons.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {

    /** A plain colour with all four corners rounded by radius pixels. */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * A button background, normalColor at rest and pressColor while pressed. position 0 rounds
     * the bottom-left corner (left button), 1 the bottom-right (right button), -1 both (a single
     * button).
     */
    public static StateListDrawable btnSelector(float radius, int normalColor, int pressColor, int position) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, bottomCorners(radius, pressColor, position));
        selector.addState(new int[]{}, bottomCorners(radius, normalColor, position));
        return selector;
    }

    private static Drawable bottomCorners(float radius, int color, int position) {
        float left = position == 0 || position == -1 ? radius : 0;
        float right = position == 1 || position == -1 ? radius : 0;
        GradientDrawable drawable = new GradientDrawable();
        // top-left, top-right, bottom-right, bottom-left; x and y radius each
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
        drawable.setColor(color);
        return drawable;
    }
}
