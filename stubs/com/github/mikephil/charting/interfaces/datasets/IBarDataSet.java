package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: a bar data set.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {

    /**
     * The share of each bar's slot, in percent, left empty beside the bar.
     */
    float getBarSpacePercent();
}
