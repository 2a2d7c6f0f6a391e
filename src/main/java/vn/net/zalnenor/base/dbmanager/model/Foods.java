/*
 * Maps the Foods table, whose recipe fields (serves, prep, cook and total time, ingredients,
 * instructions, description) are all kept as text. DbQueries reads the rows by type in Id order,
 * and toString gives "Name: " plus the name.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Foods")
public class Foods extends Model implements Serializable 
{
	@Column(name = "Id")
	public int id;
		
	@Column(name = "name")
	public String name;
	
	@Column(name = "serves")
	public String serves;
	
	@Column(name = "prep_time")
	public String prepTime;
	
	@Column(name = "cook_time")
	public String cookTime;
	
	@Column(name = "total_time")
	public String totalTime;
	
	@Column(name = "ingredients")
	public String ingredients;
	
	@Column(name = "instructions")
	public String instructions;
	
	@Column(name = "description")
	public String description;
	
	@Override
	public String toString() {
		return "Name: " + this.name;
	}
}
