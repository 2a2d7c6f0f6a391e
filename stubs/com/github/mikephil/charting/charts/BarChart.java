package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: a bar chart view
 * that draws one filled bar per entry in its x value's slot, its height scaled to the left axis's
 * range (from zero to the highest value where the code sets no bounds), in its data set's colour,
 * with its value label above it where values are drawn. Bar shadows are not drawn and values are
 * always above their bars, so those settings are accepted and ignored.
 */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        List<IBarDataSet> sets = data.getDataSets();
        float[] bounds = valueBounds(sets);
        float[] range = getAxisLeft().range(Math.min(0, bounds[0]), Math.max(0, bounds[1]));
        float slot = plot.width() / Math.max(1, data.getXVals().size());
        ValueFormatter formatter = data.getValueFormatter();
        float base = yPosition(Math.max(range[0], Math.min(range[1], 0)), range);

        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            float half = slot * (1 - set.getBarSpacePercent() / 100f) / 2;
            List<BarEntry> entries = set.getYVals();
            for (int k = 0; k < entries.size(); k++) {
                BarEntry e = entries.get(k);
                float x = xPosition(e.getXIndex());
                float top = yPosition(e.getVal(), range);
                paint.setColor(set.getColor(k));
                canvas.drawRect(x - half, Math.min(top, base), x + half, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setTypeface(data.getValueTypeface());
                    String label = formatter == null ? String.valueOf(e.getVal())
                            : formatter.getFormattedValue(e.getVal(), e, i, viewPortHandler);
                    canvas.drawText(label, x, Math.min(top, base) - dp(4), paint);
                }
            }
        }
    }
}
