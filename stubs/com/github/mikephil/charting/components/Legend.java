package com.github.mikephil.charting.components;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the chart legend,
 * which only keeps whether it is enabled.
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
