/*
 * Checks DbQueries against the rows seeded when the database is created, plus the marks and the
 * raw row each test adds. It covers counts of a day's exercises and done marks, and the order in
 * which getDaysByLevel returns a level's days.
 */
package vn.net.zalnenor.base.dbmanager;

import com.activeandroid.ActiveAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.model.Days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbQueriesTest {

	@Test
	public void countsFollowMarkedExercisesAndDays() {
		assertEquals(1, DbQueries.countDays(1, 3)); // rest day
		assertEquals(2, DbQueries.countDays(1, 4));
		DbQueries.markDayExerciseDone(1, 4, 2);
		// Marking the same exercise twice still counts once; a second, different exercise brings
		// the count to 2.
		DbQueries.markDayExerciseDone(1, 4, 2);
		assertEquals(1, DbQueries.countDoneDays(1, 4));
		// Marks made for (1, 4) do not count toward (2, 4).
		assertEquals(0, DbQueries.countDoneDays(2, 4));
		DbQueries.markDayExerciseDone(1, 4, 1);
		assertEquals(2, DbQueries.countDoneDays(1, 4));

		assertEquals(0, DbQueries.countDoneDayLevels(1));
		DbQueries.markDayLevelDone(1, 4);
		DbQueries.markDayLevelDone(2, 1);
		assertEquals(1, DbQueries.countDoneDayLevels(1));
		assertEquals(1, DbQueries.countDoneDayLevels(2));
		assertEquals(0, DbQueries.countDoneDayLevels(3));
	}

	@Test
	public void daysByLevelComeInDayThenExerciseOrder() {
		// Added last, but first of day 2 by its no_ex.
		ActiveAndroid.getDatabase().execSQL(
				"INSERT INTO Days (day_no, level, ex_id, count_ex, status, no_ex) VALUES (2, 1, 3, 99, 0, 0)");
		List<Days> days = DbQueries.getDaysByLevel(1);
		// 57 is the seeded level-1 rows plus the one inserted above.
		assertEquals(57, days.size());
		for (int i = 1; i < days.size(); i++)
			assertTrue(days.get(i - 1).dayNo <= days.get(i).dayNo);
		assertEquals(3, days.get(2).exId);
		assertEquals(99, days.get(2).countEx);
		assertEquals(1, days.get(3).exId);
		assertEquals(2, days.get(4).exId);
		assertEquals(1, days.get(0).exId);
		assertEquals(2, days.get(1).exId);
	}
}
