// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), written from
// the app's calls: the chart asks axis labels through getAxisLabel(float, AxisBase), which hands on to
// getFormattedValue(float); bar values through getFormattedValue(float). The older two-argument
// getFormattedValue is kept for the formatters that override it; the chart does not ask it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
