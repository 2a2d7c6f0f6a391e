/*
 * Hides most x-axis labels so a crowded chart axis stays readable, keeping the first label, every
 * fifth label and the last one. For 12 labels only indices 0, 4, 9 and 11 show text, and the rest
 * get an empty string.
 */
package vn.net.zalnenor.base.view;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class SparseXAxisFormatter implements XAxisValueFormatter {

	/**
	 * Looked up by the chart's index, so it needs one entry for every x value the chart draws.
	 */
	List<String> labels;
	
	public SparseXAxisFormatter(List<String> labels) {
		this.labels = labels;
	}
	
	@Override
	public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
		// show the first label, every fifth label and the last label
		return index == 0 || (index + 1) % 5 == 0 || index == labels.size() - 1
				? labels.get(index) : "";
	}
}
