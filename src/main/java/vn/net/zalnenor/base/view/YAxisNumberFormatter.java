/*
 * Formats y-axis values as whole numbers with thousands grouping, for example 1234567.6 as
 * "1,234,568".
 */
package vn.net.zalnenor.base.view;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxisNumberFormatter implements YAxisValueFormatter {

    private DecimalFormat mFormat;

    public YAxisNumberFormatter() {

        // print without decimals
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value);
    }
}
