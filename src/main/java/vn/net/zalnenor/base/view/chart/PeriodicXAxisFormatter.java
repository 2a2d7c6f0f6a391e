/*
 * Thins x-axis labels to the first one and every fifth one, leaving the rest blank. Unlike the
 * sparse variant, the last label is not forced in, so 12 labels show only indices 0, 4 and 9.
 */
package vn.net.zalnenor.base.view.chart;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PeriodicXAxisFormatter implements XAxisValueFormatter {

	/**
	 * Indexed directly by the chart's x index, so it must cover every drawn index.
	 */
	List<String> labels;
	
	public PeriodicXAxisFormatter(List<String> labels) {
		this.labels = labels;
	}
	
	@Override
	public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
		// show the first label and every fifth label
		return index == 0 || (index + 1) % 5 == 0
				? labels.get(index) : "";
	}
}
