/*
 * Builds RecyclerView item decorations that leave a gap under each row and paint it, either as a
 * solid band filled as a rectangle or as a dashed stroke along the gap's middle line. The three
 * factories differ only in colour, height in pixels and the dash flag. One LineDivider class
 * reserves the space in getItemOffsets and paints it in onDraw.
 */
package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvilia.CharacterClient.R;

/**
 * Horizontal dividers under the rows of a vertical list: thin (1px line colour), thick (10dp grey
 * band) and dashed.
 */
public class DividerUtil {

    public static RecyclerView.ItemDecoration getThinDivider(Context context) {
        return getThinDivider(context, R.color.line);
    }

    public static RecyclerView.ItemDecoration getThinDivider(Context context, @ColorRes int colorRes) {
        // Height 1 is in pixels, not dp, so the line stays one pixel thick on every screen
        // density.
        return new LineDivider(ContextCompat.getColor(context, colorRes), 1, false);
    }

    public static RecyclerView.ItemDecoration getThickDivider(Context context) {
        return new LineDivider(ContextCompat.getColor(context, R.color.divider_thick), UiUtils.dp2px(10), false);
    }

    public static RecyclerView.ItemDecoration getDashDivider(Context context) {
        // Height 2 here is both the gap under each row and the stroke width of the dash.
        return new LineDivider(ContextCompat.getColor(context, R.color.line), 2, true);
    }

    private static class LineDivider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int height;
        private final boolean dash;

        LineDivider(int color, int height, boolean dash) {
            this.height = height;
            this.dash = dash;
            paint.setColor(color);
            if (dash) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(height);
                // Dashes are 8 px drawn and then 6 px skipped, starting at phase 0 on each row's
                // line.
                paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row, the last one too, gets height pixels below it; onDraw paints into exactly
            // that space.
            outRect.set(0, 0, 0, height);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom();
                if (dash) {
                    Path path = new Path();
                    // Stroking at half the height centres a stroke of width height in the gap; for
                    // example height 2 puts the line at bottom + 1, spanning bottom to bottom + 2.
                    path.moveTo(left, top + height / 2f);
                    path.lineTo(right, top + height / 2f);
                    c.drawPath(path, paint);
                } else {
                    c.drawRect(left, top, right, top + height, paint);
                }
            }
        }
    }
}
