package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for the MPAndroidChart 2.x library, which no registry here serves: the base of the
 * chart views. It keeps the data, axes, listener and highlight it is given, lays the chart's x
 * values out in equal slots across the view, draws their labels under the plot and hands the
 * subclass the plot area to draw its data in. With no entries it shows the no-data text. A tap,
 * where tap highlighting is enabled, highlights the entry nearest the tap's x and tells the
 * listener. Zooming, dragging, the description and the grid are not drawn, so their settings are
 * accepted and ignored.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private static final float LABEL_TEXT_DP = 10f;
    private static final float MARGIN_DP = 8f;

    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private Highlight[] highlighted;
    /**
     * Off until set, so taps do nothing by default; the library highlights on tap by default.
     */
    private boolean highlightPerTap;
    private String noDataText = "No data to show";
    private String noDataTextDescription = "";

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF plot = new RectF();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Keeps the highlight; a null highlight clears it. The listener is not called.
     */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    protected Highlight[] getHighlighted() {
        return highlighted;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /**
     * Ignored: value labels are drawn however many entries there are. The library stops drawing
     * them once more entries than this count are visible.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        if (data != null) {
            for (IDataSet<?> set : data.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The x position of an x index: the middle of its slot.
     */
    protected float xPosition(int xIndex) {
        return plot.left + (xIndex + 0.5f) * plot.width() / Math.max(1, data.getXVals().size());
    }

    /**
     * The y position of a value in the range {min, max}.
     */
    protected float yPosition(float value, float[] range) {
        return plot.bottom - (value - range[0]) / (range[1] - range[0]) * plot.height();
    }

    /**
     * The lowest and highest value of the given data sets' entries; {0, 0} when they have none.
     */
    protected static float[] valueBounds(List<? extends IDataSet<?>> sets) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<?> set : sets) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        return min > max ? new float[]{0, 0} : new float[]{min, max};
    }

    /**
     * Sets the paint up for the x labels and fits the plot area between a label line above (room
     * for value labels) and one below.
     */
    private void layoutPlot() {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(LABEL_TEXT_DP));
        paint.setTypeface(xAxis.getTypeface());
        paint.setColor(xAxis.getTextColor());
        float margin = dp(MARGIN_DP);
        plot.set(getPaddingLeft() + margin, getPaddingTop() + margin + paint.getFontSpacing(),
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin - paint.getFontSpacing());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutPlot();
        if (!hasEntries()) {
            float y = getHeight() / 2f;
            canvas.drawText(noDataText, getWidth() / 2f, y, paint);
            canvas.drawText(noDataTextDescription, getWidth() / 2f, y + paint.getFontSpacing(), paint);
            return;
        }

        if (xAxis.isDrawLabelsEnabled()) {
            XAxisValueFormatter formatter = xAxis.getValueFormatter();
            List<String> xVals = data.getXVals();
            for (int i = 0; i < xVals.size(); i++) {
                String label = formatter == null ? xVals.get(i) : formatter.getXValue(xVals.get(i), i, viewPortHandler);
                canvas.drawText(label, xPosition(i), plot.bottom + paint.getFontSpacing(), paint);
            }
        }
        drawData(canvas);
    }

    /**
     * Draws the data in the plot area.
     */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX());
        }
        return true;
    }

    /**
     * Highlights the entry whose x position is nearest to x, the first data set's on a tie, and
     * hands it to the listener.
     */
    private void selectNearest(float x) {
        layoutPlot();
        Entry nearest = null;
        int nearestSet = -1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getYVals()) {
                if (nearest == null || Math.abs(xPosition(e.getXIndex()) - x) < Math.abs(xPosition(nearest.getXIndex()) - x)) {
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        Highlight highlight = new Highlight(nearest.getXIndex(), nearestSet);
        highlightValue(highlight);
        if (selectionListener != null) {
            selectionListener.onValueSelected(nearest, nearestSet, highlight);
        }
    }
}
