/*
 * Row of the "tbl_about" table, mapped through the @Table and @Column annotations; each field is
 * stored in the column named in its annotation, with ab_id as the primary key.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_about")
public class AboutEntity {
	
	@Column(name = "idx", primary = true)
	public Integer ab_id = null;
	
	@Column(name = "ab_name", default_value = "")
	public String ab_name = null;
	
	@Column(name = "ab_detail", default_value = "")
	public String ab_detail = null;
	
	@Column(name = "ab_uniq_idx", default_value = "")
	public String ab_uniq_idx = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
}
