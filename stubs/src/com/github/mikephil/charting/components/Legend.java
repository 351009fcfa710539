// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), written from the
// app's calls: when enabled, the chart draws each data set's colour and label under the bars.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
