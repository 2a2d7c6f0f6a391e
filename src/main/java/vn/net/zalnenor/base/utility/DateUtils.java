/*
 * Converts between strings and dates in the "yyyy/MM/dd HH:mm:ss" format, using the device's
 * default time zone. addDaysToDateTime parses with parseDateTime, shifts the date by calendar days
 * and formats the result with formatDateTime, so input and output share one pattern.
 */
package vn.net.zalnenor.base.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils 
{
	/**
	 * Change date pattern from inPattern to outPattern
	 */
	public static String reformatDate(String dateStr, String inPattern, String outPattern) 
	{
		SimpleDateFormat formatin = new SimpleDateFormat(inPattern);
		SimpleDateFormat formatout = new SimpleDateFormat(outPattern);
		Date date = null;
		String result = null;
		
		try 
		{
			// A ParseException is printed and the method returns null instead of throwing.
			date = formatin.parse(dateStr);
			result = formatout.format(date);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static Date parseDateTime(String strDate) 
	{
		Date res = null;
		String pattern = "yyyy/MM/dd HH:mm:ss";
		SimpleDateFormat simpleDate = new SimpleDateFormat(pattern, Locale.UK);
		
		try 
		{
			res = simpleDate.parse(strDate);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		return res;
	}
	
	/**
	 * add more days
	 */
	public static String addDaysToDateTime(String date, int days) 
	{
		Date d = parseDateTime(date);
		Calendar cal = Calendar.getInstance();
		// An unparsable date leaves d null, and setTime then throws.
		cal.setTime(d);
		// Adds calendar days, so month and year roll over: adding 1 to a month's last day gives
		// the next month's first day.
		cal.add(Calendar.DATE, days);
		long ms = cal.getTimeInMillis();
		
		return formatDateTime(new Date(ms));
	}
	
	/**
	 * format datetime
	 */
	public static String formatDateTime(Date date) 
	{
		String pattern = "yyyy/MM/dd HH:mm:ss";
		SimpleDateFormat simpleDate = new SimpleDateFormat(pattern, Locale.UK);
		simpleDate.setLenient(false);
		
		return simpleDate.format(date);
	}
}
