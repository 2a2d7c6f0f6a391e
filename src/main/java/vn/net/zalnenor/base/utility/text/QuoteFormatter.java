package vn.net.zalnenor.base.utility.text;

/**
 * Formats a quote for display.
 */
public class QuoteFormatter {
	/**
	 * Sets the quote between the opening and closing marks of the setting, e.g. "\u201C\u201D".
	 */
	public static String format(String content, String setting) {
		// Uses the first and last characters, so a one-character setting puts that mark on both
		// sides. An empty setting throws.
		return setting.charAt(0) + content + setting.charAt(setting.length() - 1);
	}
}
