package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: a line chart view
 * that draws each data set as a line through its entries by x index, in the set's colour and line
 * width, scaled to the range of the axis that the set depends on (the data's own lowest and
 * highest values where the code sets no bounds), with circles where they are enabled and a
 * vertical line at the highlighted x. Value labels are not drawn.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float[] range(YAxis.AxisDependency dependency) {
        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        for (ILineDataSet set : getData().getDataSets()) {
            if (set.getAxisDependency() == dependency) {
                sets.add(set);
            }
        }
        float[] bounds = valueBounds(sets);
        return (dependency == YAxis.AxisDependency.RIGHT ? getAxisRight() : getAxisLeft()).range(bounds[0], bounds[1]);
    }

    @Override
    protected void drawData(Canvas canvas) {
        LineData data = getData();
        for (ILineDataSet set : data.getDataSets()) {
            float[] range = range(set.getAxisDependency());
            Path path = new Path();
            for (Entry e : set.getYVals()) {
                float x = xPosition(e.getXIndex()), y = yPosition(e.getVal(), range);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry e : set.getYVals()) {
                    // These are solid circles. The library by default also draws a hole in each
                    // circle.
                    canvas.drawCircle(xPosition(e.getXIndex()), yPosition(e.getVal(), range), dp(set.getCircleRadius()), paint);
                }
            }
        }

        Highlight[] highlighted = getHighlighted();
        if (highlighted == null) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Highlight h : highlighted) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || h.getXIndex() < 0 || h.getXIndex() >= data.getXVals().size()) {
                continue;
            }
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            float x = xPosition(h.getXIndex());
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
    }
}
