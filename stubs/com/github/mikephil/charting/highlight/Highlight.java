package com.github.mikephil.charting.highlight;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the x index and
 * data set of a highlighted value.
 */
public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
