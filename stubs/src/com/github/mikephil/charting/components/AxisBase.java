// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), written from the
// app's calls: the settings the stand-in chart reads to place and label an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter valueFormatter;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean centerAxisLabels;
    protected Float axisMinimum;
    protected Float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** At most count labels; force is not needed by the stand-in. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /** The minimum set with setAxisMinimum, else fallback. */
    public float axisMinimumOr(float fallback) {
        return axisMinimum != null ? axisMinimum : fallback;
    }

    /** The maximum set with setAxisMaximum, else fallback. */
    public float axisMaximumOr(float fallback) {
        return axisMaximum != null ? axisMaximum : fallback;
    }

    /** The label of value: the formatter's, asked through getAxisLabel(float, AxisBase). */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getAxisLabel(value, this);
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    /** The values to label between min and max: multiples of a step of at least granularity. */
    public float[] labelValues(float min, float max) {
        float step = labelStep(min, max);
        float first = (float) Math.ceil(min / step) * step;
        int count = 0;
        for (float v = first; v <= max + 1e-4f; v += step) {
            if (!centerAxisLabels || v + step / 2 <= max + 1e-4f) count++;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = first + i * step;
        return values;
    }

    /** The distance between labels of labelValues(min, max): granularity times 1, 2, 5, 10, 20, ... */
    public float labelStep(float min, float max) {
        float step = Math.max(granularity, 1e-6f);
        for (int k = 0; (max - min) / step > Math.max(labelCount, 1); k++) step *= k % 3 == 1 ? 2.5f : 2f;
        return step;
    }
}
