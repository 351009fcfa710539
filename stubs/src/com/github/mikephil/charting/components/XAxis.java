// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), written from the
// app's calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** The stand-in draws the x labels below the bars (left of them in a horizontal chart). */
    public void setPosition(XAxisPosition position) {
    }
}
