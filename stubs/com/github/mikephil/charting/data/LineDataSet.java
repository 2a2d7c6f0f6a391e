package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the entries of one
 * line, with its width, its circles and its highlight line. Widths and radii are in dp; only a
 * vertical highlight line is drawn, so the horizontal one is accepted and ignored.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 1f;
    private boolean drawCircles;
    private float circleRadius = 3f;
    private Integer circleColor;
    private float highlightLineWidth = 1f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * The line's own colour unless a circle colour was given.
     */
    @Override
    public int getCircleColor() {
        return circleColor == null ? getColor(0) : circleColor;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /**
     * Empty here; the library's set uses this to show or hide the horizontal highlight line.
     */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
