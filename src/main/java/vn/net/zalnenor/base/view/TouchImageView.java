package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image in the view and lets the user pinch to zoom (1x to 4x) and drag
 * to pan. The zoom and pan are kept as state and turned into the image matrix whenever the view or
 * the image changes, so setZoom also works before the image has loaded.
 */
public class TouchImageView extends ImageView {

	/**
	 * A zoom of 1 is the fit-to-view size, so the image is never shown smaller than fitting the
	 * view.
	 */
	private static final float MIN_ZOOM = 1f;
	private static final float MAX_ZOOM = 4f;

	private Matrix imageMatrix;
	private ScaleGestureDetector scaleDetector;
	/** Zoom on top of the fit-to-view scale; 1 shows the whole image. */
	private float zoom = MIN_ZOOM;
	/** Offset of the image centre from the view centre, in pixels. */
	private float panX, panY;
	private float lastX, lastY;
	private int lastPointerCount;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		imageMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomAbout(zoom * detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						return true;
					}
				});
		// A drawable set from the layout arrives before imageMatrix exists and is skipped by
		// updateMatrix, so it is fitted here.
		updateMatrix();
	}

	/** Sets the zoom about the centre of the view, clamped to 1x..4x. */
	public void setZoom(float scale) {
		// Zooming this way also centres the image again.
		zoom = clamp(scale, MIN_ZOOM, MAX_ZOOM);
		panX = 0;
		panY = 0;
		updateMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateMatrix();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		updateMatrix();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		updateMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the scale detector as well as the drag below, so a pinch can zoom
		// and pan at once.
		scaleDetector.onTouchEvent(event);
		// The drag follows the average of all pointers; a change in their number restarts it so
		// the image does not jump when a finger is added or lifted.
		int count = event.getPointerCount();
		float x = 0, y = 0;
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		// A MotionEvent always has at least one pointer, so count is never zero here.
		x /= count;
		y /= count;
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
			panX += x - lastX;
			panY += y - lastY;
			updateMatrix();
		}
		lastX = x;
		lastY = y;
		lastPointerCount = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ? 0
				: (action == MotionEvent.ACTION_POINTER_UP ? count - 1 : count);
		if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
			// keep a scrolling parent from taking the gesture away
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Takes every event, so the view keeps getting the rest of the gesture after ACTION_DOWN.
		return true;
	}

	private void zoomAbout(float newZoom, float focusX, float focusY) {
		newZoom = clamp(newZoom, MIN_ZOOM, MAX_ZOOM);
		// At a limit the clamped zoom equals the current one, the factor is 1 and the pan is left
		// unchanged.
		float factor = newZoom / zoom;
		// move the image centre so the point under the focus stays in place
		float viewCentreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float viewCentreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// With the view centre at 500, pan 0, focus 300 and factor 2, panX = 300 + 200 * 2 - 500 =
		// 200. The image point at 300 was 200 left of the image centre, is now 400 left of the new
		// centre at 700, and so stays at 300.
		panX = focusX + (viewCentreX + panX - focusX) * factor - viewCentreX;
		panY = focusY + (viewCentreY + panY - focusY) * factor - viewCentreY;
		zoom = newZoom;
		updateMatrix();
	}

	private void updateMatrix() {
		// setImageDrawable can run from the ImageView constructor, before init
		if (imageMatrix == null) {
			return;
		}
		Drawable drawable = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || viewWidth <= 0 || viewHeight <= 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float imageWidth = drawable.getIntrinsicWidth();
		float imageHeight = drawable.getIntrinsicHeight();
		// A 2000x1000 image in a 1000x1000 view fits at 0.5. At zoom 2 the scale is 1, it is shown
		// 2000x1000, maxPanX is 500 and maxPanY is 0.
		float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight) * zoom;
		float shownWidth = imageWidth * scale;
		float shownHeight = imageHeight * scale;
		// the image may not be dragged past its own edges
		float maxPanX = Math.max(0, (shownWidth - viewWidth) / 2f);
		float maxPanY = Math.max(0, (shownHeight - viewHeight) / 2f);
		// Clamping here also pulls the pan back when the zoom drops or the view grows.
		panX = clamp(panX, -maxPanX, maxPanX);
		panY = clamp(panY, -maxPanY, maxPanY);
		imageMatrix.setScale(scale, scale);
		imageMatrix.postTranslate((viewWidth - shownWidth) / 2f + panX,
				(viewHeight - shownHeight) / 2f + panY);
		setImageMatrix(imageMatrix);
		invalidate();
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
