package vn.net.zalnenor.base.utility;

import java.util.Locale;

public class StringUtils 
{
	public static boolean isEmpty(String str) 
	{
		return str == null || "".equals(str);
	}
	
	/**
	 * Format to one digit after the decimal point
	 */
	public static String formatOneDecimal(float num) 
	{
		// Locale.US ensures a '.' decimal separator so that Float.parseFloat can read the result
		// back.
		return String.format(Locale.US, "%.1f", num);
	}
	
	/**
	 * Cut trailing characters of num until it is not greater than previous
	 */
	public static float roundDownTo(float num, float previous)
	{
		// Format to one number after "."
		float rounded = Float.parseFloat(formatOneDecimal(num));
		// Trims characters from the full-precision text rather than from the rounded value, e.g.
		// num 2.37 and previous 2.3 gives 2.3.
		String temp = String.valueOf(num);
		
		if (rounded > previous) 
		{
			do
			{
				// If trimming never reaches a value at or below previous, the loop empties the
				// string and parseFloat throws.
				temp = temp.substring(0, temp.length() - 1);
				
				rounded = Float.parseFloat(temp);
			} 
			while (rounded > previous);
		}

		return rounded;
	}
	
	/**
	 * Normalize code string
	 */
	public static String normalizeCode(String str) 
	{
		if (!isEmpty(str))
		{
			// Removes "vac" before replacing letters with digits, so the 'o' characters in other
			// text become '0'.
			str = str.replace("vac", "");
			str = str.replace("o", "0");
		}
		else
			str = null;
		
		return str;
	}
	
	/**
	 * Format seconds as "x min(s) y sec(s)"
	 */
	public static String formatDuration(int seconds)
	{
		String result = "";
		
		if (seconds < 60)
		{
			// Zero and one get the singular form, e.g. 0 gives "0 sec" and 45 gives "45 secs".
			result = String.format("%d sec%s", seconds, (seconds > 1 ? "s" : ""));
		}
		else 
		{
			if (0 == seconds % 60)
			{
				int min = seconds/60;
				result = String.format("%d min%s", min, (min > 1 ? "s" : ""));
			}
			else
			{
				int min = seconds/60;
				int sec = seconds%60;
				// Example: 125 gives "2 mins 5 secs" and 61 gives "1 min 1 sec".
				result = String.format("%d min%s %d sec%s", min, (min > 1 ? "s" : ""),
					sec, (sec > 1 ? "s" : ""));
			}
		}
		
		return result;
	}
}
