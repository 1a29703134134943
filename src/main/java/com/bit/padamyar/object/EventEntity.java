/*
 * Row of the "tbl_events" table pairing an event name with a url, keyed by idx, plus an integer
 * active column.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_events")
public class EventEntity {
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "url", default_value = "")
	public String url = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
}
