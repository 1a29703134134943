/*
 * Row of the "tbl_image" table keyed by the int id; the Java field idx is stored in column
 * "djidx", alongside imgUrl and active.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name="tbl_image")
public class ImageEntity {
	
	@Column(name = "id", primary = true)
	public int id = 0;
	
	@Column(name = "djidx", default_value = "")
	public Integer idx = null;
	
	@Column(name = "imgUrl", default_value = "")
	public String imgUrl = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
}
