package vn.net.zalnenor.base.dbmanager.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DailyDataTest {

	@Test
	public void keyIsTheDateWithoutSlashesOrSpaces() {
		DailyData data = new DailyData();
		data.setDate("2024/01/05");
		assertEquals("20240105", data.getKeyDate());
		data.setDate(" 2024/12/31 ");
		assertEquals("2024/12/31", data.getDate());
		assertEquals("20241231", data.getKeyDate());
		data.setDate("  ");
		assertEquals("", data.getKeyDate());
	}
}
