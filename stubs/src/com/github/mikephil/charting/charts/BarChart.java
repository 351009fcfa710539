// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), a renderer: written
// from the app's calls, it keeps the data it is given and draws plain bars, their values and the axis
// labels that the project's formatters give. No zooming, touch or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private BarData data;
    /**
     * The description is never drawn here. The library draws the description's text in a corner of
     * the chart while it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private String noDataText = "No chart data available.";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Values are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Shown without animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    // Look and touch settings the plain stand-in does not use.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** The stand-in always fits the bars into the view. */
    public void setFitBars(boolean enabled) {
    }

    /** true for a chart whose bars run from left to right. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(xAxis.getTextSize() * dp);
        int entries = 0;
        // yMin and yMax start at 0, so the value range always includes zero. The library instead
        // starts the axis at the data's own minimum less a 10% space, unless a minimum is set.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getValues()) {
                    entries++;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (entries == 0) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float half = data.getBarWidth() / 2;
        xMin = xAxis.axisMinimumOr(xMin - half);
        xMax = Math.max(xAxis.axisMaximumOr(xMax + half), xMin + 1e-3f);
        yMin = axisLeft.axisMinimumOr(yMin);
        yMax = Math.max(axisLeft.axisMaximumOr(yMax + (yMax - yMin) * 0.1f), yMin + 1);

        float pad = 8 * dp;
        float lineHeight = paint.getFontSpacing();
        String[] xLabels = labels(xAxis, xMin, xMax);
        float[] xValues = xAxis.labelValues(xMin, xMax);
        float xStep = xAxis.labelStep(xMin, xMax);
        // Only one value axis is labelled: the left one, or the right one when the left is off.
        // The library labels the left and the right axis when both are enabled, as they are by
        // default.
        YAxis valueAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        String[] yLabels = valueAxis.isEnabled() ? labels(valueAxis, yMin, yMax) : new String[0];
        float[] yValues = valueAxis.labelValues(yMin, yMax);
        float widest = 0;
        for (String label : isHorizontal() ? xLabels : yLabels) widest = Math.max(widest, paint.measureText(label));
        boolean showLegend = legend.isEnabled() && hasLabels();
        RectF plot = new RectF(pad + widest + pad, pad + lineHeight, getWidth() - pad,
                getHeight() - pad - lineHeight - (showLegend ? lineHeight + pad : 0));

        // grid lines and axis lines
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(dp);
        // Only x-axis grid lines are drawn. The library also draws grid lines for the value axes
        // while those are enabled, as they are by default.
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) gridLine(canvas, plot, pos(v, xMin, xMax));
        }
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
            else canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
        if (valueAxis.isEnabled() && valueAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
            else canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }

        // bars and their values
        boolean drawValues = entries < maxVisibleValueCount;
        float base = Math.max(yMin, 0);
        for (IBarDataSet set : data.getDataSets()) {
            paint.setTextSize(set.getValueTextSize() * dp);
            paint.setTextAlign(isHorizontal() ? Paint.Align.LEFT : Paint.Align.CENTER);
            for (BarEntry e : set.getValues()) {
                float c0 = pos(e.getX() - half, xMin, xMax), c1 = pos(e.getX() + half, xMin, xMax);
                float v0 = pos(base, yMin, yMax), v1 = pos(e.getY(), yMin, yMax);
                RectF bar = isHorizontal()
                        ? new RectF(plot.left + v0 * plot.width(), plot.top + c0 * plot.height(),
                        plot.left + v1 * plot.width(), plot.top + c1 * plot.height())
                        : new RectF(plot.left + c0 * plot.width(), plot.bottom - v1 * plot.height(),
                        plot.left + c1 * plot.width(), plot.bottom - v0 * plot.height());
                bar.intersect(plot);
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (drawValues) {
                    ValueFormatter f = set.getValueFormatter();
                    String text = f != null ? f.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    paint.setColor(Color.DKGRAY);
                    float gap = drawValueAboveBar ? 4 * dp : -4 * dp;
                    if (isHorizontal()) {
                        float x = drawValueAboveBar ? bar.right + gap : bar.right + gap - paint.measureText(text);
                        canvas.drawText(text, x, bar.centerY() + paint.getTextSize() / 3, paint);
                    } else {
                        float y = drawValueAboveBar ? bar.top - gap : bar.top - gap + paint.getTextSize();
                        canvas.drawText(text, bar.centerX(), y, paint);
                    }
                }
            }
        }

        // axis labels
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(xAxis.getTextSize() * dp);
        if (xAxis.isEnabled()) {
            for (int i = 0; i < xValues.length; i++) {
                float at = pos(xValues[i] + (xAxis.isCenterAxisLabelsEnabled() ? xStep / 2 : 0), xMin, xMax);
                if (isHorizontal()) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(xLabels[i], plot.left - pad / 2, plot.top + at * plot.height() + lineHeight / 3, paint);
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                    // x labels always go below the plot, whatever setPosition asks. The library's
                    // x axis sits at the top by default (XAxisPosition.TOP).
                    canvas.drawText(xLabels[i], plot.left + at * plot.width(), plot.bottom + lineHeight, paint);
                }
            }
        }
        paint.setTextSize(valueAxis.getTextSize() * dp);
        for (int i = 0; i < yLabels.length; i++) {
            float at = pos(yValues[i], yMin, yMax);
            if (isHorizontal()) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(yLabels[i], plot.left + at * plot.width(), plot.bottom + lineHeight, paint);
            } else {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], plot.left - pad / 2, plot.bottom - at * plot.height() + lineHeight / 3, paint);
            }
        }

        // legend: a square of each set's colour and its label
        if (showLegend) {
            float x = plot.left, y = getHeight() - pad;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(legend.getTextSize() * dp);
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - paint.getTextSize(), x + paint.getTextSize(), y, paint);
                x += paint.getTextSize() + pad / 2;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x, y, paint);
                x += paint.measureText(set.getLabel()) + pad * 2;
            }
        }
    }

    private boolean hasLabels() {
        for (IBarDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) return true;
        }
        return false;
    }

    private static String[] labels(AxisBase axis, float min, float max) {
        float[] values = axis.labelValues(min, max);
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) labels[i] = axis.getFormattedLabel(values[i]);
        return labels;
    }

    /** Where value lies between min and max, 0 to 1. */
    private static float pos(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    /** A grid line across the plot at the category position at (0 to 1). */
    private void gridLine(Canvas canvas, RectF plot, float at) {
        if (isHorizontal()) {
            float y = plot.top + at * plot.height();
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        } else {
            float x = plot.left + at * plot.width();
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
    }
}
