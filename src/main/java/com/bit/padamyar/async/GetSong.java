package com.bit.padamyar.async;

import android.content.Context;
import android.util.Log;

import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.SongEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSong extends BaseREST {
	private String version;

	public GetSong(Context mContext, String version) {
		super(mContext);
		this.version = version;
		pref = mContext
				.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		if (pref.getString("song_libraries_link", "") != null) {
			Log.e("songlirbr", pref.getString("song_libraries_link", "") + "/"
					+ pref.getString("song_libraries_version", "0"));
			// Requests song_libraries_link + "/" + song_libraries_version, defaulting the version
			// to "0".
			client.get(pref.getString("song_libraries_link", "") + "/"
					+ pref.getString("song_libraries_version", "0"), handler);
		}
	}

	/**
	 * Names collected in response order; the list lives on this instance, so it holds the songs of
	 * the one response this object handles.
	 */
	ArrayList<String> songList = new ArrayList<String>();
	/**
	 * Entity list kept in step with songList: the same index refers to the same song.
	 */
	ArrayList<SongEntity> obj_song = new ArrayList<SongEntity>();
	
	@Override
	protected void onStart() {

	}

	@Override
	protected void onFinish() {

	}

	@Override
	
	protected void onSuccess(String result) {
		try {
			JSONObject main = new JSONObject(result);
			status = parser.getInt(main, "status");
			message = parser.getString(main, "message");
			JSONArray array_songs = parser.getJSONArray(main, "songs");
			Log.e("SONG NAME", array_songs.length()+"size");
			for (int i = 0; i < array_songs.length(); i++) {
				JSONObject object_song = array_songs.getJSONObject(i);
				SongEntity song = new SongEntity();
				song.idx = parser.getInt(object_song, "idx");
				song.name = parser.getString(object_song, "name");
				song.active = Integer.parseInt(parser.getString(object_song,
						"active"));
				song.artist_name = parser.getString(object_song, "artist_name");
				// The entity is added to the list before dao.CRUD, so a song whose database write
				// throws is still in obj_song but not in songList.
				obj_song.add(song);
				dao.CRUD(song);
				songList.add(song.name);
			}

		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		// Runs only after every song parsed; on any caught error the saved version stays as it
		// was.
		pref.edit().putString("song_libraries_version", version).commit();

	}

	@Override
	protected void onFailure() {

	}

}
