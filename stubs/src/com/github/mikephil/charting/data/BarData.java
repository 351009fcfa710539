// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), written from the app's
// calls: the chart's data sets, the bar width, and grouping of the sets' bars side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void addDataSet(IBarDataSet set) {
        dataSets.add(set);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setValueTextSize(float size) {
        for (IBarDataSet set : dataSets) set.setValueTextSize(size);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (IBarDataSet set : dataSets) set.setValueFormatter(formatter);
    }

    /** Nothing is cached: the chart reads the sets afresh when it draws. */
    public void notifyDataChanged() {
    }

    /**
     * Puts the i-th bar of every set side by side in the group that starts at fromX + i * group width,
     * where a group is groupSpace plus each set's bar and barSpace wide; each bar's x becomes its centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = dataSets.size();
        float groupWidth = groupSpace + sets * (barWidth + barSpace);
        int groups = 0;
        for (IBarDataSet set : dataSets) groups = Math.max(groups, set.getValues().size());
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2;
            for (IBarDataSet set : dataSets) {
                x += barSpace / 2 + barWidth / 2;
                if (i < set.getValues().size()) set.getValues().get(i).setX(x);
                x += barWidth / 2 + barSpace / 2;
            }
        }
    }
}
