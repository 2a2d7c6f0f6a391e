/*
 * Chart lookup tables: day names indexed 0 (Sun) to 6, two series colours, and six level colours
 * in which each colour covers two neighbouring indices.
 */
package vn.net.zalnenor.base.utility;

import android.graphics.Color;

public class ChartPalette
{
	public static final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	
	public final static int[] chartColors = {Color.rgb(86, 133, 190),  Color.rgb(255, 150, 0)};
	public final static int[] levelColors = {Color.rgb(6, 254, 0),Color.rgb(6, 254, 0), Color.rgb(255, 151, 0), Color.rgb(255, 151, 0), Color.rgb(255, 0, 32), Color.rgb(255, 0, 32)};
}
