package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the setters shared by
 * the two axes. Nothing is drawn, so the look of the axis is accepted and ignored.
 */
public abstract class AxisBase {

    public void setTypeface(Typeface typeface) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
