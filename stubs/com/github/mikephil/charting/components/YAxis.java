package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: a y axis, which
 * keeps the bounds it is given and scales the values drawn against it. Its labels are not drawn,
 * so their count, position and formatter are accepted and ignored.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
    }

    /**
     * The bounds set on this axis, each falling back to the data's own bound where none was set;
     * an empty range is widened by one, so that values can be scaled against it.
     */
    public float[] range(float dataMin, float dataMax) {
        float min = Float.isNaN(axisMinValue) ? dataMin : axisMinValue;
        float max = Float.isNaN(axisMaxValue) ? dataMax : axisMaxValue;
        // No extra space is added above or below the values, unlike the library's default of ten
        // percent.
        return new float[]{min, max > min ? max : min + 1};
    }
}
