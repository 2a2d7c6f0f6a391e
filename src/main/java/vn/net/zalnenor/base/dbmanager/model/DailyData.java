package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

import vn.net.zalnenor.base.utility.StringUtils;

/**
 * key_date is declared as the table's id column, so the yyyyMMdd key string identifies each row.
 */
@Table(id = "key_date", name = "DailyData")
public class DailyData extends Model implements Serializable
{		
	@Column(name = "key_date")
	public String keyDate;
	
	public String date; // this field wont save to db

	@Column(name = "week_day")
	public int weekDay; 
	
	@Column(name = "mumy_weight")
	public double weight;
	
	@Column(name = "baby_weight")
	public double fat;
	
	/**
	 * Constructor
	 */
	public DailyData() { }

	/**
	 * Constructor
	 * @param date
	 * @param weekDay
	 * @param weight
	 * @param fat
	 */
	public DailyData(String date, int weekDay, double weight, double fat) {
		setDate(date);
		setWeekDay(weekDay);
		setWeight(weight);
		setFat(fat);
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		// Spaces are stripped first; a null date throws here before the emptiness check runs.
		this.date = date.replaceAll(" ", "");

		if (StringUtils.isEmpty(this.date))
			this.keyDate = "";
		else
			this.keyDate = this.date.substring(0, 4) + this.date.substring(5, 7) + this.date.substring(8, 10);
	}
	
	/**
	 * @return the key date
	 */
	public String getKeyDate() {
		return keyDate;
	}

	/**
	 * Setmethod for weekDay
	 * @param weekDay
	 *            the weekDay to set
	 */
	public void setWeekDay(int weekDay) {
		this.weekDay = weekDay;
	}

	/**
	 * @return the weight
	 */
	public double getWeight() {
		return weight;
	}

	/**
	 * @param weight the weight to set
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}

	/**
	 * @return the fat
	 */
	public double getFat() {
		return fat;
	}

	/**
	 * @param fat the fat to set
	 */
	public void setFat(double fat) {
		this.fat = fat;
	}
}
