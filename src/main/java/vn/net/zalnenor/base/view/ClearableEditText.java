package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end. The icon is shown only while there is text,
 * and tapping it empties the field.
 */
public class ClearableEditText extends EditText {

	private Drawable clearIcon;

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// sized to the text rather than the icon's own, larger, size
		int size = (int) (getTextSize() * 1.2f);
		// Drawables given to setCompoundDrawables must have bounds, or they are not drawn.
		clearIcon.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearIcon();
			}
		});
		// Matches the icon to any text the layout set before the watcher existed.
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = getText().length() > 0 ? clearIcon : null;
		// Skipping the call when nothing changed avoids a relayout on every keystroke.
		if (drawables[2] != right) {
			// The other three drawables from the layout are kept.
			setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The super call always runs, so focus, cursor and selection behave as usual.
		boolean handled = super.onTouchEvent(event);
		// a release over the icon's area, right of the text, clears the field
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getCompoundPaddingRight()) {
			setText("");
		}
		return handled;
	}
}
