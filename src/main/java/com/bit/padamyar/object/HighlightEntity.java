/*
 * Row of the "tbl_highlight" table with name, desc, url and share as text, keyed by idx.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_highlight")
public class HighlightEntity {
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "desc", default_value = "")
	public String desc = null;
	
	@Column(name = "url", default_value = "")
	public String url = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
	
	/**
	 * Unlike the other fields, share has no initializer, so it starts null.
	 */
	@Column(name = "share", default_value = "")
	public String share;
}
