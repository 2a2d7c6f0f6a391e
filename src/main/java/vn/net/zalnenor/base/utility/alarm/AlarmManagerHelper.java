/*
 * Schedules one alarm per enabled event that starts AlarmService at the event's hour and minute on
 * the week days enabled for it. Any broadcast this receiver gets re-runs scheduleAlarms, which
 * cancels the enabled events' alarms before setting new ones. An event gets a weekly repeating
 * alarm on its next enabled day, or a one-shot alarm when no day is enabled.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Events;

public class AlarmManagerHelper extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		scheduleAlarms(context);
	}
	
	public static void scheduleAlarms(Context context) {
		cancelAlarms(context);
		// Taken once, so every event is compared with the same instant.
		Calendar cal_now = Calendar.getInstance();
		
		for (Events e : DbQueries.getEnabledEvents()) {
			PendingIntent alarmIntent = createPendingIntent(context, e);
			
			// Set alarm time
			Calendar cal_alarm = Calendar.getInstance();
			// The week runs Sunday to Saturday, as edays does, whatever the device's locale.
			cal_alarm.setFirstDayOfWeek(Calendar.SUNDAY);
			cal_alarm.set(Calendar.HOUR_OF_DAY, e.ehour);
			cal_alarm.set(Calendar.MINUTE, e.eminute);
			cal_alarm.set(Calendar.SECOND, 0);
			cal_alarm.set(Calendar.MILLISECOND, 0);
			
			int today = cal_now.get(Calendar.DAY_OF_WEEK);
			int todayHour = cal_now.get(Calendar.HOUR_OF_DAY);
			int todayMinute = cal_now.get(Calendar.MINUTE);
			boolean success = false;
			
			// Calendar numbers Sunday as 1 through Saturday as 7, so i matches DAY_OF_WEEK and
			// edays needs at least seven comma-separated entries, Sunday first. This pass takes
			// the first enabled day from today on whose time is still ahead. Today counts only if
			// the alarm is at least one minute after the current minute.
			for (int i = 1; i<=7; i++) {
				if ("true".equals(e.edays.split(",")[i-1])) {
					if (i >= today) {
						if (i != today || e.ehour >= todayHour) {
							if (i != today || e.ehour != todayHour || e.eminute > todayMinute) {
								cal_alarm.set(Calendar.DAY_OF_WEEK, i);
								setAlarm(context, cal_alarm, alarmIntent, true);
								success = true;
								break;
							}
						}
					}
				}
			}
			if (!success) {
				// No enabled day is left this week, so the earliest enabled day is taken one week
				// ahead. For example, on Wednesday at 10:00 with only Monday 08:00 enabled, Monday
				// of this week plus one week gives next Monday at 08:00.
				for (int i = 1; i<=7; i++) {
					if ("true".equals(e.edays.split(",")[i-1])) {
						if (i <= today) {
							cal_alarm.set(Calendar.DAY_OF_WEEK, i);
							cal_alarm.add(Calendar.WEEK_OF_YEAR, 1);
							setAlarm(context, cal_alarm, alarmIntent, true);
							success = true;
							break;
						}
					}
				}
			}

			// This runs only when no day is enabled. It sets a one-shot alarm for the next
			// occurrence of the time; the events that follow are scheduled too.
			if (!success) {
				if (cal_alarm.getTimeInMillis() <= cal_now.getTimeInMillis())
					cal_alarm.add(Calendar.DATE, 1);
				setAlarm(context, cal_alarm, alarmIntent, false);
			}
		}
	}
	
	// Thiết lập báo thức
	@SuppressLint("NewApi")
	static private void setAlarm(Context context, Calendar time, PendingIntent alarmIntent, boolean repeat) {			
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Repeating alarms fire again every seven days. The one-shot path uses setExact where the
		// platform offers it, which is API 19 and up.
		if (repeat)
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,time.getTimeInMillis(), 7*AlarmManager.INTERVAL_DAY, alarmIntent);
		else
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent);
			else
				alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), alarmIntent);
	}
	
	public static void cancelAlarms(Context context) {
		for (Events e : DbQueries.getEnabledEvents()) {
			PendingIntent pendingIntent = createPendingIntent(context, e);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
	}
	
	/**
	 * The request code e.id gives each event its own PendingIntent, and FLAG_UPDATE_CURRENT
	 * refreshes its extras. This lets cancelAlarms rebuild the same PendingIntent to cancel it.
	 */
	private static PendingIntent createPendingIntent(Context context, Events e) {
		Intent i = new Intent(context, AlarmService.class);
		i.putExtra("id", e.id);
		i.putExtra("name", "It's time to do exercises.");
		return PendingIntent.getService(context, e.id, i,PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
