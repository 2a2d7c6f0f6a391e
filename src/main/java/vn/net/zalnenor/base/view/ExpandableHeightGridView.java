package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that, once expanded, is as tall as all its rows, so it can be placed inside a
 * ScrollView without scrolling on its own.
 */
public class ExpandableHeightGridView extends GridView {

	/**
	 * Off by default, so the grid measures and scrolls like a plain GridView.
	 */
	private boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** Turns full-height measuring on or off and asks for a new layout. */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!expanded) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// A very large AT_MOST bound makes the grid measure every row; the shift keeps the value
		// clear of the two mode bits of a MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			// Keeps the layout params at the full height, which the parent reads when it places
			// the grid.
			params.height = getMeasuredHeight();
		}
	}
}
