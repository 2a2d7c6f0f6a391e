/*
 * Named colours as opaque packed ARGB ints from Color.rgb, usable wherever a colour int is taken.
 */
package vn.net.zalnenor.base.utility;

import android.graphics.Color;

public class Colors
{
	public final static int colorOrange = Color.rgb(241, 104, 60);
	public final static int colorBlue = Color.rgb(29, 139, 209);
	public final static int colorGreen = Color.rgb(42, 214, 42);
	public final static int colorYellow = Color.rgb(211, 216, 30);
	public final static int colorPurple = Color.rgb(153, 0, 153);
	public final static int colorPink = Color.rgb(255, 0, 153);
	
}
