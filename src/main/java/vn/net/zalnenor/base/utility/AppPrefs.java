package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: tooltip show counts per screen, the purchase flag, the weight unit and
 * the birth date, among others.
 */
public class AppPrefs {
	private final SharedPreferences prefs;

	private AppPrefs(Context context) {
		// Every instance reads the same "app_prefs" file through the application context, so
		// holding one does not keep an activity alive.
		prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public static AppPrefs getInstance(Context context) {
		// Returns a new wrapper on each call. All wrappers read the same stored values.
		return new AppPrefs(context);
	}

	/**
	 * How often the tooltip of the screen with this tag has been shown.
	 */
	public int getShowCount(String tag) {
		// The key is "show_count_" plus the tag. A screen never shown gives 0.
		return prefs.getInt("show_count_" + tag, 0);
	}

	public void increaseShowCount(String tag) {
		// apply() writes to disk in the background, but the new count can be read at once.
		prefs.edit().putInt("show_count_" + tag, getShowCount(tag) + 1).apply();
	}

	/**
	 * Whether the item that removes the ads and unlocks the app has been bought.
	 */
	public boolean isPurchased() {
		return prefs.getBoolean("purchased", false);
	}

	public void setPurchased() {
		prefs.edit().putBoolean("purchased", true).apply();
	}

	/**
	 * 0 is lbs, 1 is kg.
	 */
	public int getWeightUnit() {
		// Gives 0, lbs, until a unit has been set.
		return prefs.getInt("weight_unit", 0);
	}

	public void setWeightUnit(int unit) {
		prefs.edit().putInt("weight_unit", unit).apply();
	}

	public void setKeypadOpen(boolean open) {
		prefs.edit().putBoolean("keypad_open", open).apply();
	}

	public String getCode() {
		return prefs.getString("code", null);
	}

	public void setCode(String code) {
		prefs.edit().putString("code", code).apply();
	}

	public void setLeavingApp(boolean leaving) {
		prefs.edit().putBoolean("leaving_app", leaving).apply();
	}

	/**
	 * The birth date for the biorhythm chart, as yyyy/MM/dd, or null when none is chosen.
	 */
	public String getBirthDate() {
		return prefs.getString("birth_date", null);
	}

	public void setBirthDate(String date) {
		prefs.edit().putString("birth_date", date).apply();
	}
}
