/*
 * Row of the "tbl_song" table with a song name and artist_name, keyed by idx; the song request
 * form lists these rows in its spinner.
 */
package com.bit.padamyar.object;

import com.bit.lib.db.annotation.Column;
import com.bit.lib.db.annotation.Table;

@Table(name = "tbl_song")
public class SongEntity {
	
	@Column(name = "idx", primary = true)
	public Integer idx = null;
	
	@Column(name = "name", default_value = "")
	public String name = null;
	
	@Column(name = "artist_name", default_value = "")
	public String artist_name = null;
	
	@Column(name = "active", default_value = "")
	public int active = 0;
}
