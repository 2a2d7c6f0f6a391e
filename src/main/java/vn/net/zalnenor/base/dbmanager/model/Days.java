/*
 * Maps the Days table, one row per exercise of a level's day, whose status DbQueries marks, counts
 * and resets by level, day and exercise id.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Days")
public class Days extends Model implements Serializable
{	
	@Column(name = "day_no")
	public Integer dayNo;
	
	@Column(name = "level")
	public int level;
	
	@Column(name = "ex_id")
	public int exId;	// id of exercise
	
	@Column(name = "count_ex")
	public int countEx;

	@Column(name = "status")
	public int status;	// 0: not marked, 1: marked
}
