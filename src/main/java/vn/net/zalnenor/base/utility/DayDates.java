package vn.net.zalnenor.base.utility;

import android.content.Context;

import com.vacify.android.app30dayplank.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DayDates 
{
	/**
	 * get time in millis from date string
	 */
	public static long parseDateMillis(String date)
	{
		Date d = parseDate(date);

		// Returns -1 for an unparsable date, and callers doing arithmetic on it get a time just
		// before the epoch.
		return d == null ? -1 : d.getTime();
	}
	
	/**
	 * parse date string to java date
	 */
	public static Date parseDate(String strDate)
	{
		Date res = null;
		String pattern = "yyyy/MM/dd";
		SimpleDateFormat simpleDate = new SimpleDateFormat(pattern, Locale.UK);
		simpleDate.setLenient(false);
		// Dates are UTC midnights: formatDate and the day arithmetic work in UTC too.
		simpleDate.setTimeZone(TimeZone.getTimeZone("UTC"));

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
	 * get now
	 */
	public static String getToday()
	{
		// The device's date, as the UTC midnight that the other methods work on.
		Calendar now = Calendar.getInstance();
		return formatDate(new Date(now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())));
	}

	/**
	 * add more days
	 */
	public static String addDaysToDate(String date, int days)
	{
		Date d = parseDate(date);
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTime(d);
		cal.add(Calendar.DATE, days);
		long ms = cal.getTimeInMillis();

		return formatDate(new Date(ms));
	}
	
	/**
	 * subtract days
	 */
	public static String subtractDaysFromDate(String date, int days)
	{
		// Subtracts fixed 24-hour days, e.g. 3 days is 259,200,000 ms; the cast to long stops int
		// overflow for large counts.
		long ms = parseDateMillis(date) - (long) days*24*3600*1000;

		return formatDate(new Date(ms));
	}

	/**
	 * format date
	 */
	public static String formatDate(Date date)
	{
		String pattern = "yyyy/MM/dd";
		SimpleDateFormat simpleDate = new SimpleDateFormat(pattern, Locale.UK);
		simpleDate.setLenient(false);
		simpleDate.setTimeZone(TimeZone.getTimeZone("UTC"));

		return simpleDate.format(date);
	}
	
	/**
	 * get day of week
	 */
	public static int getDayOfWeek(String date)
	{
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		// format date
		Date formatDate = parseDate(date);
		if (null == formatDate)
			return 1;	// Sunday
		
		cal.setTime(formatDate);
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * get day name
	 */
	public static String getDayName(Context context, String date)
	{
		int dayOfWeek = getDayOfWeek(date);
		String[] arr = context.getResources().getStringArray(R.array.day_of_week);
		
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so the string array must list seven names
		// starting with Sunday.
		return arr[dayOfWeek - 1];
	}
}
