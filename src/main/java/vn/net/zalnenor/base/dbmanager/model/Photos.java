/*
 * Maps the Photos table to a stored image path; DbQueries lists rows highest Id first.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Photos")
public class Photos extends Model implements Serializable 
{
	@Column(name = "image_path")
	public String imagePath;
}
