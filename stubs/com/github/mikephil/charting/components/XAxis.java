package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the x axis, which
 * keeps its label formatter. Its labels are always drawn under the chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
    }

    /**
     * Ignored: every x label is drawn. The library skips labels that would crowd each other.
     */
    public void setSpaceBetweenLabels(int characters) {
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public XAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
