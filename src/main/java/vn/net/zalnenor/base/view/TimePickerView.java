package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The alarm time picker: an hour wheel (0-23) and a minute wheel (0-59) side by side, both shown
 * with two digits.
 */
public class TimePickerView extends LinearLayout {

	private NumberPicker hourPicker;
	private NumberPicker minutePicker;

	public TimePickerView(Context context) {
		super(context);
		init(context);
	}

	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Both wheels start at 0, set in createWheel; only the maxima differ.
		hourPicker = createWheel(context, 23);
		minutePicker = createWheel(context, 59);
		TextView separator = new TextView(context);
		separator.setText(":");
		separator.setGravity(Gravity.CENTER);
		int gap = (int) (8 * getResources().getDisplayMetrics().density);
		separator.setPadding(gap, 0, gap, 0);
		// The order of addView gives hours, colon, minutes from left to right.
		addView(hourPicker);
		addView(separator);
		addView(minutePicker);
	}

	private NumberPicker createWheel(Context context, int max) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Shows 7 as "07".
				return String.format("%02d", value);
			}
		});
		// wheels are turned by swiping only, so no keyboard pops up over the dialog
		picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		return picker;
	}

	/** Shows the given hour (0-23) and minute (0-59). */
	public void setTime(int hour, int minute) {
		hourPicker.setValue(hour);
		minutePicker.setValue(minute);
	}

	public int getHour() {
		return hourPicker.getValue();
	}

	public int getMinute() {
		return minutePicker.getValue();
	}
}
