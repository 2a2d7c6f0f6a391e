package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: what every data set
 * gives.
 */
public interface IDataSet<T extends Entry> {

    List<T> getYVals();

    int getEntryCount();

    /**
     * The colour of the index-th entry: the colours cycle when there are fewer than entries.
     */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    YAxis.AxisDependency getAxisDependency();

    int getHighLightColor();
}
