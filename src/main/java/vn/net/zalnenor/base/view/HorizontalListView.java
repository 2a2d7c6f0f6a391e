package vn.net.zalnenor.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A simple adapter-backed list that runs left to right, used for the photo thumbnails. Every item
 * is kept as a child (no recycling), children are laid out side by side at their own size, a drag
 * or fling scrolls the row, and a tap on an item is reported through the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * How far the row is scrolled, in pixels, from 0 up to maxScrollOffset.
	 */
	private int scrollOffset = 0;
	/**
	 * Total child width minus the inner width, never below 0. It is recomputed at each layout.
	 */
	private int maxScrollOffset = 0;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Rect hitRect = new Rect();

	/**
	 * Any change in the adapter's data rebuilds every child.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildChildren();
		}

		@Override
		public void onInvalidated() {
			rebuildChildren();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling, so the row stays under the finger.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getParent() != null) {
					// Stops a parent, such as a vertical scroll view, from taking the drag over.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is the old x minus the new x, so a drag to the left is positive and
				// raises the offset.
				scrollToOffset(scrollOffset + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because a fling to the left must raise the offset. The
				// scroller keeps x between 0 and maxScrollOffset.
				scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScrollOffset, 0, 0);
				// The scroller only computes positions. The redraw calls computeScroll, which
				// applies them.
				postInvalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				performTapAt((int) e.getX(), (int) e.getY());
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter stops notifying this list before the new one is registered.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter starts at the left end.
		scrollOffset = 0;
		scroller.forceFinished(true);
		rebuildChildren();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// selection is not shown by this list
	}

	/** Replaces the children with one view per adapter item, in order, and asks for a layout. */
	private void rebuildChildren() {
		// The InLayout variants skip a layout request per view, and one request follows the loop.
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// No convertView is passed, so every item gets a fresh view.
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(child, -1, params, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// A fixed width is used as it is. Any other width is measured unbounded, at the
			// child's own size, since the row scrolls.
			int childWidthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// a child may be at most as tall as the list allows, and is given its own height
			int childHeightSpec = params.height >= 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: heightMode == MeasureSpec.UNSPECIFIED
							? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
							: MeasureSpec.makeMeasureSpec(Math.max(0, heightSize), MeasureSpec.AT_MOST);
			child.measure(childWidthSpec, childHeightSpec);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// An unbounded width, as inside a horizontal scroll view, falls back to the minimum width.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getSuggestedMinimumWidth();
		}
		// The tallest child plus padding, kept within the parent's limit. For example, 100 with 8
		// px top and bottom gives 116.
		int height = resolveSize(tallest + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		layoutChildren();
	}

	/** Places the children side by side, shifted left by the scroll offset. */
	private void layoutChildren() {
		int totalWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			totalWidth += getChildAt(i).getMeasuredWidth();
		}
		// For example, three 120 px children in a 300 px list with 10 px padding on each side give
		// 360 - 280 = 80.
		maxScrollOffset = Math.max(0, totalWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
		// Keeps the offset in range after items are removed or the list grows wider.
		scrollOffset = Math.min(scrollOffset, maxScrollOffset);
		int x = getPaddingLeft() - scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
			x += w;
		}
		invalidate();
	}

	/** Sets the scroll offset, kept within the row, and moves the children to match. */
	private void scrollToOffset(int offset) {
		int clamped = Math.max(0, Math.min(maxScrollOffset, offset));
		// An unchanged offset skips the relayout, for example when a drag goes past either end.
		if (clamped != scrollOffset) {
			scrollOffset = clamped;
			layoutChildren();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each fling frame moves the row and asks for the next frame until the scroller
			// finishes.
			scrollToOffset(scroller.getCurrX());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// the detector sees every event, even those a child consumes
		gestureDetector.onTouchEvent(event);
		super.dispatchTouchEvent(event);
		// Always true, so this list gets the whole gesture even when no child takes the down
		// event.
		return true;
	}

	private void performTapAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.getHitRect(hitRect);
			// Hit rects use this view's coordinates, like the tap does, and already include the
			// scroll shift because the children are laid out shifted.
			if (hitRect.contains(x, y)) {
				// children are one per item, so the child index is the adapter position
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}
}
