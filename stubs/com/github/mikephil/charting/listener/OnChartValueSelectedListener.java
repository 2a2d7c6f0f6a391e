package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: told when a chart
 * value is selected or the selection is cleared.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
