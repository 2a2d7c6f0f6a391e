package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the entries of a bar
 * chart and the space beside each bar.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    /**
     * Twenty percent until set; the library's default is fifteen.
     */
    private float barSpacePercent = 20f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    @Override
    public float getBarSpacePercent() {
        return barSpacePercent;
    }
}
