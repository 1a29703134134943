/*
 * Row of the "tbl_contact" table holding title, address, telephone and fax as text, mapped field
 * by field through @Column, with contact_id as the primary key and an integer active column.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_contact")
public class ContactEntity {
	
	@Column(name = "idx", primary = true)
	public Integer contact_id = null;
	
	@Column(name = "contact_title", default_value = "")
	public String contact_title = null;
	
	@Column(name = "contact_address", default_value = "")
	public String contact_address = null;
	
	@Column(name = "contact_telephone", default_value = "")
	public String contact_telephone = null;
	
	@Column(name = "contact_fax", default_value = "")
	public String contact_fax = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
}
