/*
 * Row of the "tbl_dj" table with text columns djname, thumb, dob, nationality, religious,
 * education and description, keyed by the idx primary key.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_dj")
public class DJEntity {
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "djname", default_value = "")
	public String djname = null;
	
	@Column(name = "thumb", default_value = "")
	public String thumb = null;
	
	@Column(name = "dob", default_value = "")
	public String dob = null;
	
	@Column(name = "nationality", default_value = "")
	public String nationality = null;
	
	@Column(name = "religious", default_value = "")
	public String religious = null;
	
	@Column(name = "education", default_value = "")
	public String education = null;
	
	@Column(name = "description", default_value = "")
	public String description = null;
	
	/**
	 * Stored as an integer; it is 0 when a row is built in code.
	 */
	@Column(name = "active", default_value = "")
	public int active = 0;
}
