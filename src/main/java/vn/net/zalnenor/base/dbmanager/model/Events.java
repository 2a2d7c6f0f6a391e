/*
 * Maps the Events table: an hour, minute, edays text and an enable flag that getEnabledEvents
 * filters on 1.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Events")
public class Events extends Model implements Serializable 
{
	@Column(name = "Id")
	public Integer id;
	
	@Column(name = "ehour")
	public int ehour;
	
	@Column(name = "eminute")
	public int eminute;
	
	@Column(name = "enable")
	public int enable;
	
	@Column(name = "edays")
	public String edays;
	
	@Override
	public String toString() {
		// No padding or separator: 7 and 5 give "75", 17 and 5 give "175".
		return ehour + "" + eminute;
	}
}
