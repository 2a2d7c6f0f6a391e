/*
 * Maps the Exercises table, which DbQueries reads by Id or lists in Id order, with names, an image
 * name and count, and a video id; toString prints "Name: " followed by the name field.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Exercises")
public class Exercises extends Model implements Serializable 
{
	@Column(name = "Id")
	public int id;
		
	@Column(name = "name")
	public String name;
	
	@Column(name = "full_name")
	public String fullName;
	
	@Column(name = "image_name")
	public String imageName;
	
	@Column(name = "count_images")
	public int countImages;
	
	@Column(name = "video_id")
	public String videoId;
	
	@Override
	public String toString() {
		return "Name: " + this.name;
	}
}
