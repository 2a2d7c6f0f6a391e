package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import net.simonvt.datepicker.DatePicker;

/**
 * The date picker of the start-date dialog. It adds nothing to the library picker; having its own
 * class lets the layout name it and the screen cast to it.
 */
public class CustomDatePicker extends DatePicker {

	public CustomDatePicker(Context context) {
		super(context);
	}

	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The three constructors mirror the library's, so the view can be inflated from XML with or
	 * without a style.
	 */
	public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
