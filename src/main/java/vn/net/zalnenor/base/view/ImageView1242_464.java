package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView counterpart of View1242_464: its height is derived from its measured width so the
 * image keeps a 1242:464 banner shape.
 */
public class ImageView1242_464 extends ImageView {

	public ImageView1242_464(Context context) {
		super(context);
	}

	public ImageView1242_464(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView1242_464(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super runs first so getMeasuredWidth holds the width the parent allowed; only the height
		// is replaced.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Integer division truncates, as in View1242_464, and the height spec is ignored.
		int width = getMeasuredWidth();
		// A width of 1080 gives 1080 * 464 / 1242 = 403 pixels, with 403.48 truncated.
		int height = width * 464 / 1242;
		setMeasuredDimension(width, height);
	}
}
