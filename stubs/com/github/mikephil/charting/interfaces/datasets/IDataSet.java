package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: what every data set
 * gives.
 */
public interface IDataSet<T extends Entry> {

    List<T> getYVals();

    int getEntryCount();

    String getLabel();

    int getColor();

    List<Integer> getColors();
}
