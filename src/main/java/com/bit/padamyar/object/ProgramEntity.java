/*
 * Row of the "tbl_djprogram" table for one program, holding a djidx value alongside its own idx
 * key, with the name and the times kept as text.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_djprogram")
public class ProgramEntity {

	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "djidx", default_value = "")
	public Integer djidx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "time", default_value = "")
	public String time = null;
	
	@Column(name = "start_time", default_value = "")
	public String start_time = null;
	
	@Column(name = "end_time", default_value = "")
	public String end_time = null;
	
	/**
	 * The interval is kept as text, like the other time fields.
	 */
	@Column(name = "interval",default_value = "")
	public String interval = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;

}
