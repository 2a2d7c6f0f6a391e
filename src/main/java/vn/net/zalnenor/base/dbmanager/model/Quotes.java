/*
 * Maps the Quotes table of content text and tags; toString returns the content alone, so a quote
 * prints as its text.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Quotes")
public class Quotes extends Model implements Serializable 
{
	@Column(name = "content")
	public String content;
	
	@Column(name = "tags")
	public String tags;
	
	@Override
	public String toString() {
		return this.content;
	}
}
