package vn.net.zalnenor.base.utility.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Connects a camera to the SurfaceView of the camera screen. The SurfaceView stays where the layout
 * put it; this empty ViewGroup is laid over it to take the taps, and follows the surface's life
 * through its holder callback.
 */
public class Preview extends ViewGroup implements SurfaceHolder.Callback {

	private static final String TAG = "Preview";

	private final SurfaceHolder holder;
	private Camera camera;
	/**
	 * True between surfaceCreated and surfaceDestroyed. A camera set while it is false is attached
	 * when the surface arrives.
	 */
	private boolean surfaceReady;

	public Preview(Context context, SurfaceView surfaceView) {
		super(context);
		holder = surfaceView.getHolder();
		// Surface events come from the SurfaceView's holder, not from this view's own layout.
		holder.addCallback(this);
	}

	/** Keeps the camera (null to let it go) and shows its preview on the surface once it exists. */
	public void setCamera(Camera camera) {
		// Passing null only drops the reference. The old camera is neither stopped nor released
		// here.
		this.camera = camera;
		if (camera != null && surfaceReady) {
			attachDisplay();
		}
	}

	private void attachDisplay() {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// A failure is only logged, and the preview stays blank.
			Log.e(TAG, "Cannot show the camera preview", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			attachDisplay();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera == null) {
			return;
		}
		// the preview must be stopped while the surface it draws on changes
		camera.stopPreview();
		attachDisplay();
		camera.startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		if (camera != null) {
			// Stops drawing to a surface that is going away. The camera is kept.
			camera.stopPreview();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// no children: the surface itself belongs to the activity's layout
	}
}
