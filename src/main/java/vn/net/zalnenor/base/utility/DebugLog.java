/*
 * Writes a message at error level under one fixed tag, prefixed with "test: ".
 */
package vn.net.zalnenor.base.utility;

import android.util.Log;

public class DebugLog 
{
	private static final String tag = "Hakaru";
	
	public static void logDebug(Object message)
	{
		Log.e(tag, "test: " + message);
	}
}
