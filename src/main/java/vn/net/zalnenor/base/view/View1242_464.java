/*
 * Sets its own height from its measured width so it always keeps a 1242:464 shape, whatever height
 * the parent allows.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class View1242_464 extends LinearLayout{

	public View1242_464(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public View1242_464(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View1242_464(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent pass runs first so the width is known, and its height is then overwritten.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// keep a fixed 1242:464 aspect ratio based on the measured width
		int width = getMeasuredWidth();
		// Integer division rounds down, so a width of 1242 gives 464 and a width of 1000 gives
		// 373.
		int height = width * 464 / 1242;
		setMeasuredDimension(width, height);
	}
}
