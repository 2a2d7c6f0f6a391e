/*
 * Holds the app's database reads and writes as static ActiveAndroid queries over the model tables.
 * Progress is kept in two tables. Days has one row per exercise of a level's day, and DayLevel has
 * one row per level day, each with a status of 0 or 1. The mark methods set a status to 1, the
 * reset methods set it to 0, and the count methods tally matching rows. resetLevel also zeroes the
 * StartDays row whose Id equals the level. The bound methods pad the extremes of the DailyData
 * rows.
 */
package vn.net.zalnenor.base.dbmanager;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.model.DailyData;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.dbmanager.model.Photos;
import vn.net.zalnenor.base.dbmanager.model.Quotes;
import vn.net.zalnenor.base.dbmanager.model.StartDays;

public final class DbQueries
{
	/**
	 * Get all Exercises
	 */
	public static List<Exercises> getExercises() {
        // Ordered by Id, so callers get exercises in stored order; an empty table gives an empty
        // list.
        return new Select()
                   .from(Exercises.class)
                   .orderBy("Id ASC")
                   .execute();
    }

	/**
	 * Get Exercise by Id
	 */
	public static Exercises getExerciseById(int id) {
        // executeSingle yields the first matching row, or null when none matches, as the bound
        // methods below rely on.
        return new Select()
        		   .from(Exercises.class)
        		   .where("Id = ?", id)
        		   .executeSingle();
    }
	
	public static List<Days> getDaysByLevel(int level) {
        // Sorted by day first, then by no_ex within each day.
        return new Select()
        			.from(Days.class)
        			.where("level = ?", level)
        			.orderBy("day_no, no_ex")
        			.execute();
    }
	
	public static List<Days> getDaysByLevelAndDay(int level, int dayNo) {
        // The ints are joined into the SQL text rather than bound with "?", so level 2 and day 5
        // become "level = 2 AND day_no = 5".
        return new Select()
        				.from(Days.class)
                        .where("level = " + level + " AND day_no = " + dayNo)
                        .execute();
    }
	
	/**
	 * Sets status 1 on every row matching the level, day and exercise id; no match updates
	 * nothing.
	 */
	public static void markDayExerciseDone(int level, int day_no, int ex_id) {
		new Update(Days.class)
    		.set("status = 1")
    		.where("level = " + level + " AND day_no = " + day_no + " AND ex_id = " + ex_id)
    		.execute();
    }
	
	/**
	 * Counts by loading the matching rows and taking the list size. Equal results here and from
	 * countDoneDays, e.g. 3 and 3, mean every exercise row of that day has status 1.
	 */
	public static int countDays(int level, int dayNo) {
        return new Select()
                  .from(Days.class)
                  .where("level = " + level + " AND day_no = " + dayNo)
                  .execute().size();
    }
	
	public static int countDoneDays(int level, int dayNo) {
        return new Select()
                  .from(Days.class)
                  .where("level = " + level + " AND day_no = " + dayNo + " AND status = 1")
                  .execute().size();
    }
	
	/**
	 * Clears the given day and every later day of the level, e.g. dayNo 10 resets day 10 onward
	 * and keeps days 1 to 9. Both updates are needed so Days and DayLevel stay in step.
	 */
	public static void resetDaysFrom(int level, int dayNo) {
		new Update(Days.class)
			.set("status = 0")
			.where("level = " + level + " AND day_no >= " + dayNo)
			.execute();
		
		new Update(DayLevel.class)
			.set("status = 0")
			.where("level = " + level + " AND day_no >= " + dayNo)
			.execute();
	}
	
	public static List<DayLevel> getDayLevels(int level) {
        return new Select()
       					.from(DayLevel.class)
        				.where("level = ?", level)
        				.execute();		
	}
	/**
	 * Number of finished days in the level, counted the same way as countDoneDays.
	 */
	public static int countDoneDayLevels(int level) {
        return new Select()
                  .from(DayLevel.class)
                  .where("level = " + level + " AND status = 1")
                  .execute().size();
	}
	
	/**
	 * Restarts a level: all its Days and DayLevel rows go to 0, and the StartDays row keyed by the
	 * level number becomes 0/0/0.
	 */
	public static void resetLevel(int levelNo) {
		new Update(Days.class)
			.set("status = 0")
			.where("level = " + levelNo)
			.execute();
		
		new Update(DayLevel.class)
			.set("status = 0")
			.where("level = " + levelNo)
			.execute();

		new Update(StartDays.class)
			.set("year = 0, month = 0, day = 0")
			.where("Id = " + levelNo)
			.execute();
	}
	
	public static void markDayLevelDone(int levelNo, int dayNo) {
		new Update(DayLevel.class)
    		.set("status = 1")
    		.where("level = " + levelNo + " AND day_no = " + dayNo)
    		.execute();
	}
	
	/**
	 * No ordering is applied, so rows come back in whatever order the database returns.
	 */
	public static List<DailyData> getDailyData() {
        return new Select()
        			.from(DailyData.class)
        			.execute();
	}

	/**
	 * key_date is DailyData's table id, built in DailyData.setDate from the date's digits with the
	 * separators removed.
	 */
	public static DailyData getDailyDataByDate(String keyDate) {
        return new Select()
                   .from(DailyData.class)
                   .where("key_date = ?", keyDate)
                   .executeSingle();
    }
	
	// get upper bound for weight
	public static double getWeightUpperBound() {
		// The weight field is stored in mumy_weight. With no rows the bound is 60.0; otherwise it
		// is the heaviest weight plus 25%, e.g. 80 gives 100.0.
		DailyData m = 
				new Select()
				.from(DailyData.class)
				.orderBy("mumy_weight DESC")
				.executeSingle();
		
		return (null == m) ? 60.0 :  m.weight*1.25;
	}
	
	// get lower bound for weight
	public static double getWeightLowerBound() {
		// Zero entries are skipped so they cannot drag the bound down; the lightest positive
		// weight 40 gives 30.0, and no such row gives 30.0.
		DailyData m = 
				new Select()
				.from(DailyData.class)
				.orderBy("mumy_weight ASC")
				.where("mumy_weight > 0")
				.executeSingle();
		
		return (null == m) ? 30.0 :  m.weight*0.75;
	}
	
	// get upper bound for fat
	public static double getFatUpperBound() {
		// The fat field is stored in baby_weight; the largest value 4 gives 5.0, and no rows also
		// give 5.0.
		DailyData m = 
				new Select()
				.from(DailyData.class)
				.orderBy("baby_weight DESC")
				.executeSingle();
		
		return (null == m) ? 5.0 :  m.fat*1.25;
	}
	
	/**
	 * Sorted by hour, then minute, so 7:30 comes before 8:05.
	 */
	public static List<Events> getSortedEvents() {
        return new Select()
        		   .from(Events.class)
        		   .orderBy("ehour, eminute")
                   .execute();
    }
	
	public static List<Events> getEnabledEvents() {
        return new Select()
        			.from(Events.class)
        			.where("enable = 1")
        			.execute();    	
    }
	
	public static Events getEventById(int id) {
        return new Select()
        		.from(Events.class)
        		.where("Id = ?", id)
        		.executeSingle();
    }

	/**
	 * StartDays rows are keyed by level number, the same key resetLevel clears.
	 */
	public static StartDays getStartDayById(int levelNo) {
        return new Select()
        		   .from(StartDays.class)
        		   .where("Id = ?", levelNo)
        		   .executeSingle();
	}
	
	public static List<Foods> getFoodsByType(int type) {
        return new Select()
                   .from(Foods.class)
                   .where("type = ?", type)
                   .orderBy("Id")
                   .execute();
	}

	/**
	 * SQLite's RANDOM() ordering picks a different row on each call; an empty table gives null.
	 */
	public static Quotes getRandomQuote() {
	    return new Select().from(Quotes.class).orderBy("RANDOM()").executeSingle();
	}
	
	/**
	 * Highest Id first.
	 */
	public static List<Photos> getPhotos() {
        return new Select()
                   .from(Photos.class)
                   .orderBy("Id DESC")
                   .execute();
	}
	
	/**
	 * Same ordering as getPhotos, but only the first row.
	 */
	public static Photos getLatestPhoto() {
        return new Select()
                .from(Photos.class)
                .orderBy("Id DESC")
                .executeSingle();
	}	
}
