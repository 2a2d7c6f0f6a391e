package com.github.mikephil.charting.data;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the value of one bar.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
