package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.PlaylistEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlaylist extends BaseREST{
	/**
	 * Value written to playlist_version once the whole response has been stored.
	 */
	private String version;
	
	public GetPlaylist(Context mContext, String version) {
		super(mContext);
		this.version=version;
		pref=mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit=pref.edit();
		if(pref.getString("playlist_link", "")!=null){
			Log.e("playlist", pref.getString("playlist_link", "")+"/"+pref.getString("playlist_version", "0"));
			// Logs and then requests playlist_link + "/" + playlist_version. For example, link P
			// with saved version "7" gives P/7, and "0" is used when nothing is saved.
			client.get(pref.getString("playlist_link", "")+"/"+pref.getString("playlist_version", "0"), handler);
		}
		
	}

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
			status=parser.getInt(main, "status");
			message=parser.getString(main, "message");
			// Playlist entries come under the "songs" key, the same key the song-library response
			// uses.
			JSONArray array_playlist=parser.getJSONArray(main, "songs");
			for (int i = 0; i < array_playlist.length(); i++) {
				JSONObject object_playlist=array_playlist.getJSONObject(i);
				PlaylistEntity playlist=new PlaylistEntity();
				playlist.idx=parser.getInt(object_playlist, "idx");
				playlist.name=parser.getString(object_playlist, "name");
				playlist.artist_name=parser.getString(object_playlist, "artist_name");
				playlist.url=parser.getString(object_playlist, "url");
				playlist.des=parser.getString(object_playlist, "description");
				// active is sent as text; parseInt turns "0" or "1" into a number and throws
				// NumberFormatException for anything non-numeric, which is caught below.
				playlist.active=Integer.parseInt(parser.getString(object_playlist, "active"));
				dao.CRUD(playlist);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		// Skipped on failure, because onFailure is followed by return. Entries written before the
		// failing one remain, but the next fetch uses the old version again.
		pref.edit().putString("playlist_version", version).commit();
		
	    Intent intent = new Intent("playlist");
	    intent.putExtra("message", "SUCCESS");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        
	    
		
	}

	@Override
	protected void onFailure() {
		  Intent intent = new Intent("playlist");
		    intent.putExtra("message", "FAIL");
	       LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

}
