/*
 * Row of the "tbl_date" table holding one date as text, keyed by date_id.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_date")
public class DateEntity {
	
	@Column(name = "idx", primary = true)
	public Integer date_id = null;
	
	@Column(name = "date", default_value = "")
	public String date = null;
}
