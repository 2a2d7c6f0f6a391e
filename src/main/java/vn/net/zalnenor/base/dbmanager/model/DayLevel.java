/*
 * Maps the DayLevel table: one completion flag per level day, set to 1 by
 * DbQueries.markDayLevelDone and back to 0 by the reset queries.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "DayLevel")
public class DayLevel extends Model implements Serializable
{	
	@Column(name = "day_no")
	public Integer dayNo;
	
	@Column(name = "level")
	public int level;
	
	@Column(name = "status")
	public int status;

}
