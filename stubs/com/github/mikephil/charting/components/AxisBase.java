package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the settings shared
 * by the two axes. The label colour, typeface and whether labels are drawn are kept; grid and axis
 * lines are not drawn, so those settings are accepted and ignored.
 */
public abstract class AxisBase {

    private Typeface typeface;
    private int textColor = Color.BLACK;
    private boolean drawLabels = true;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
