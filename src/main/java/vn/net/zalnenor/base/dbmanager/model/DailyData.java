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
	public double mumyWeight;
	
	@Column(name = "baby_weight")
	public double babyWeight;
	
	/**
	 * Constructor
	 */
	public DailyData() { }

	/**
	 * Constructor
	 * @param date
	 * @param weekDay
	 * @param mw
	 * @param bw
	 */
	public DailyData(String date, int weekDay, double mw, double bw) {
		setDate(date);
		setWeekDay(weekDay);
		setMumyWeight(mw);
		setBabyWeight(bw);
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
	 * @return the mumyWeight
	 */
	public double getMumyWeight() {
		return mumyWeight;
	}

	/**
	 * @param mumyWeight the mumyWeight to set
	 */
	public void setMumyWeight(double mumyWeight) {
		this.mumyWeight = mumyWeight;
	}

	/**
	 * @return the babyWeight
	 */
	public double getBabyWeight() {
		return babyWeight;
	}

	/**
	 * @param babyWeight the babyWeight to set
	 */
	public void setBabyWeight(double babyWeight) {
		this.babyWeight = babyWeight;
	}
}
