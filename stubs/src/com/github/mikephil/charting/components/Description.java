// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), written from
// the app's calls (it is only switched off; the stand-in chart draws no description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
