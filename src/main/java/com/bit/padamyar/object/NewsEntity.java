/*
 * Row of the "tbl_news" table with name and des as text, keyed by idx, plus an integer active
 * column.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_news")
public class NewsEntity {
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "des", default_value = "")
	public String des = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
}
