/*
 * Holds a year, month and day per row, keyed by level number through the row Id; resetLevel sets
 * all three to 0.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "StartDays")
public class StartDays extends Model implements Serializable
{
	@Column(name = "year")
	public int year;	
	
	@Column(name = "month")
	public int month;
	
	@Column(name = "day")
	public int day;
}
