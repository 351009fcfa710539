// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), written from the
// app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** true: the axis starts at 0. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
        else axisMinimum = null;
    }
}
