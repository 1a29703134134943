/*
 * Row of the "tbl_daily" table for one daily program, with the name and its times kept as text and
 * idx as the primary key.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_daily")
public class DailyProgramEntity {
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "time", default_value = "")
	public String time = null;
	
	@Column(name = "start_time", default_value = "")
	public String start_time = null;
	
	@Column(name = "end_time", default_value = "")
	public String end_time = null;
	
	@Column(name = "interval",default_value = "")
	public String interval = null;
	
	/**
	 * The Java field order is stored in the column "orderfield".
	 */
	@Column(name = "orderfield")
	public int order = 0;
}
