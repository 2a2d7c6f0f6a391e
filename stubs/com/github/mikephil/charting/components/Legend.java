package com.github.mikephil.charting.components;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the chart legend.
 * No legend is drawn, so whether it is enabled is accepted and ignored.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
