/*
 * Holds a mark clamped to 0–5, draws five stars in equal cells across its width, and, when touch
 * is enabled, turns finger positions into whole marks. Every change goes through setStarMark,
 * which clamps and invalidates so onDraw repaints. star builds each five-pointed path from ten
 * alternating outer and inner points.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvilia.CharacterClient.R;

/**
 * Five stars showing a mark from 0 to 5 (a star is lit while its index is below the mark). With touch enabled, a tap or
 * drag sets the mark to the star under the finger.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;
    /**
     * False by default, so the bar only displays a mark until setEnableTouch(true) is called.
     */
    private boolean enableTouch;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(ContextCompat.getColor(context, R.color.star_on));
        offPaint.setColor(ContextCompat.getColor(context, R.color.star_off));
    }

    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Star size is 20 dp with half a star between stars, so the wanted width is 7 stars: at
        // density 2, size 40 gives 40·5 + 20·4 = 280 by 40 px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + size / 2 * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return super.onTouchEvent(event);
        }
        // Clamping to width − 1 keeps the mark at most 5: on a 280 px bar, x 100 gives
        // (int)(100/280·5) + 1 = 2.
        float x = Math.max(0, Math.min(getWidth() - 1, event.getX()));
        setStarMark((int) (x / getWidth() * STAR_COUNT) + 1);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        float r = Math.min(cell, getHeight()) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            // A star lights when its index is below the mark, so a fractional mark rounds up: 2.5
            // lights stars 0, 1 and 2.
            canvas.drawPath(star(cell * i + cell / 2, getHeight() / 2f, r), i < starMark ? onPaint : offPaint);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up, alternate between the full radius
            // and 0.45 of it to form the tips and notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
