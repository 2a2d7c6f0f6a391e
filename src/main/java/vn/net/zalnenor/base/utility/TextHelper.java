package vn.net.zalnenor.base.utility;

/**
 * Converts the code that SplashActivity stores. The code's own conversion is not part of this
 * project, so the text is passed on unchanged.
 */
public class TextHelper {
	public static String convert(String text) {
		// Returns the same reference, and null comes back as null.
		return text;
	}
}
