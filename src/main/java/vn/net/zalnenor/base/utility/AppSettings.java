/*
 * Reads the pair of quote marks from its own preferences file, so the marks setting is kept apart
 * from AppPrefs.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Display settings: the pair of quotation marks that quotes are shown in.
 */
public class AppSettings {
	/**
	 * Used when no marks are stored: an opening and a closing double quotation mark, taken as the
	 * first and last characters of the setting.
	 */
	private static final String DEFAULT_QUOTE_MARKS = "\u201C\u201D";

	private final SharedPreferences prefs;

	private AppSettings(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	public static AppSettings getInstance(Context context) {
		return new AppSettings(context);
	}

	public String getSetting() {
		return prefs.getString("quote_marks", DEFAULT_QUOTE_MARKS);
	}
}
