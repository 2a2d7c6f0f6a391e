package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that gives touch feedback on any background, even a plain color, by fading to half
 * opacity while it is pressed.
 */
public class AutoBgButton extends Button {

	private static final float PRESSED_ALPHA = 0.5f;

	public AutoBgButton(Context context) {
		super(context);
	}

	public AutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Runs on every state change, so the alpha follows press and release. It overrides any
		// alpha set elsewhere.
		setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
	}
}
