/*
 * Row of the "tbl_playlist" table for one track with name, artist_name and url, keyed by idx; it
 * implements Serializable so instances can be passed as serialized data.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

import java.io.Serializable;

@Table(name = "tbl_playlist")
public class PlaylistEntity implements Serializable{
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "artist_name", default_value = "")
	public String artist_name = null;
	
	@Column(name = "url", default_value = "")
	public String url = null;
	
	/**
	 * The Java field des maps to the column "description".
	 */
	@Column(name = "description", default_value = "")
	public String des = null;
	
	@Column(name = "isplaying", default_value = "")
	public boolean isplaying = false;
	
	@Column(name = "active", default_value = "")
	public int active = 0;

}
