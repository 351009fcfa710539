/*
 * Turns a chart axis value into a label by using it as an index into a fixed string array.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyValueFormater extends ValueFormatter {
    private String[]mValues;
    private static final String TAG = "MyXFormatter";

    public MyValueFormater(String[] values) {
        super();
        this.mValues=values;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated to an index, so 2.0 or 2.7 both give mValues[2]. Values below 0
        // or at or past the array length throw ArrayIndexOutOfBoundsException.
        return mValues[(int)value];
    }
}
