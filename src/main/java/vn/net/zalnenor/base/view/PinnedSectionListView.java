package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView that keeps the header row of the current section drawn at its top while the list
 * scrolls. The adapter tells which view types are section headers by implementing
 * {@link PinnedSectionListAdapter}. The pinned header is only drawn; touches go to the rows beneath
 * it.
 */
public class PinnedSectionListView extends ListView {

	/** Implemented by the adapter: returns true for the view type of section headers. */
	public interface PinnedSectionListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	private View pinnedView;
	private int pinnedPosition = -1;
	/** How far the pinned header is pushed up by the next header, zero or negative. */
	private int pinnedOffset;
	private boolean shadowVisible = true;
	private GradientDrawable shadow;
	private int shadowHeight;
	private OnScrollListener userScrollListener;

	public PinnedSectionListView(Context context) {
		super(context);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
		shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 0x40000000, 0x00000000 });
		// Calls super directly, because this class's own setOnScrollListener only stores the
		// caller's listener and would never install this one.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (userScrollListener != null) {
					userScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (userScrollListener != null) {
					userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// Runs after the caller's listener, so the pinned header follows every scroll
				// event.
				updatePinnedView(firstVisibleItem);
			}
		});
	}

	/** Turns the thin shadow under the pinned header on or off. */
	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// the list needs its own scroll listener, so the caller's is called from it
		userScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The cached header came from the old adapter, so it is not handed to the new one as a
		// view to reuse.
		pinnedView = null;
		pinnedPosition = -1;
		super.setAdapter(adapter);
	}

	private void updatePinnedView(int firstVisible) {
		// positions and views come from the list's adapter, which may wrap the one implementing
		// PinnedSectionListAdapter
		ListAdapter adapter = getAdapter();
		Object inner = adapter instanceof WrapperListAdapter
				? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
		PinnedSectionListAdapter types = inner instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) inner
				: (adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null);
		int position = -1;
		// An empty list still reports first item 0, so a first position at or past the count pins
		// nothing.
		if (types != null && firstVisible < adapter.getCount()) {
			// Walks back from the first visible row to the nearest header. If there is none above,
			// nothing is pinned.
			for (int i = firstVisible; i >= 0; i--) {
				if (types.isItemViewTypePinned(adapter.getItemViewType(i))) {
					position = i;
					break;
				}
			}
		}
		if (position < 0) {
			pinnedView = null;
			pinnedPosition = -1;
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// The view is rebound and laid out again only when the section or the list width changes.
		// Scrolling within a section reuses it.
		if (position != pinnedPosition || pinnedView == null || pinnedView.getWidth() != width) {
			pinnedView = adapter.getView(position, pinnedView, this);
			pinnedPosition = position;
			ViewGroup.LayoutParams params = pinnedView.getLayoutParams();
			// A fixed layout height is honoured; any other height lets the header take the height
			// its content wants.
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());
		}
		// the next section's header pushes the pinned one up as it reaches the top
		pinnedOffset = 0;
		int height = pinnedView.getMeasuredHeight();
		// Child i is taken to be adapter position firstVisible + i. Child 0 is skipped, since a
		// header there is the pinned one itself.
		for (int i = 1; i < getChildCount(); i++) {
			int pos = firstVisible + i;
			View child = getChildAt(i);
			// A row starting below the pinned header's bottom cannot push it, and nor can any row
			// after it.
			if (pos >= adapter.getCount() || child.getTop() > height + getPaddingTop()) {
				break;
			}
			if (types.isItemViewTypePinned(adapter.getItemViewType(pos))) {
				// With a header 40 px tall, no padding and the next header's top at 25, the offset
				// is 25 - 40 = -15, so the pinned header is drawn 15 px higher.
				pinnedOffset = Math.min(0, child.getTop() - getPaddingTop() - height);
				break;
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows so the header covers the row beneath it.
		super.dispatchDraw(canvas);
		if (pinnedView == null) {
			return;
		}
		int height = pinnedView.getMeasuredHeight();
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
		pinnedView.draw(canvas);
		if (shadowVisible) {
			shadow.setBounds(0, height, pinnedView.getWidth(), height + shadowHeight);
			shadow.draw(canvas);
		}
		canvas.restore();
	}
}
