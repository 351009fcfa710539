/*
 * Draws a progress ring and its percentage with three paints set up once in the constructor. The
 * setters change the max, the progress or a colour, then invalidate so onDraw repaints. The stroke
 * is 4 dp and the text 12 sp, both scaled from the display metrics.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelvilia.CharacterClient.R;

/**
 * A ring filled clockwise from the top by progress/max, with the percentage in its middle.
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setColor(ContextCompat.getColor(context, R.color.donut_finished));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setColor(ContextCompat.getColor(context, R.color.donut_unfinished));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the whole stroke inside the view's bounds.
        float half = finishedPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The fraction is capped at 1, and a max of 0 or less draws no fill: progress 30 of max
        // 100 sweeps 108 degrees.
        float sweep = max > 0 ? Math.min(progress / max, 1f) * 360f : 0f;
        // The unfinished arc starts where the finished one ends and covers the rest; with 108
        // degrees it starts at 18 and sweeps 252.
        canvas.drawArc(rect, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(rect, -90, sweep, false, finishedPaint);
        textPaint.setColor(finishedPaint.getColor());
        // The percentage is not capped like the sweep, so progress 150 of max 100 shows 150%.
        int percent = max > 0 ? Math.round(progress * 100 / max) : 0;
        // Subtracting half of ascent plus descent puts the text's vertical centre, not its
        // baseline, at the view's middle.
        canvas.drawText(percent + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
