/*
 * Downloads the event list for the last saved version and stores it in the local database. The
 * constructor sends the GET request. onSuccess turns each JSON entry into an EventEntity and
 * passes it to dao.CRUD, then saves the new version and broadcasts "events" with SUCCESS. A JSON
 * or number error leads to onFailure, which broadcasts FAIL instead.
 */
package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.EventEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEvents extends BaseREST{
	/**
	 * Version to save after this response has been stored; it becomes the path suffix of the next
	 * request.
	 */
	private String version;
	
	public GetEvents(Context mContext, String version) {
		super(mContext);
		this.version=version;
		pref=mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit=pref.edit();
		if(pref.getString("events_link", "")!=null){
			Log.e("getevent", pref.getString("events_link", "")+"/"+pref.getString("events_version", "0"));
			// The URL is the saved link, a "/" and the last saved version, which defaults to "0".
			// With link L and nothing saved, the request is L/0; after a success with version "3",
			// the next request is L/3.
			client.get(pref.getString("events_link", "")+"/"+pref.getString("events_version", "0"), handler);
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
			JSONObject main=new JSONObject(result);
			status=parser.getInt(main, "status");
			message=parser.getString(main, "message");
			JSONArray array_events=parser.getJSONArray(main, "events");
			for (int i = 0; i < array_events.length(); i++) {
				JSONObject object_event=array_events.getJSONObject(i);
				EventEntity event=new EventEntity();
				event.idx=parser.getInt(object_event, "idx");
				event.name=parser.getString(object_event, "name");
				// active arrives as a string: "1" becomes 1, and a non-numeric value throws
				// NumberFormatException, which sends the whole response to onFailure.
				event.active=Integer.parseInt(parser.getString(object_event, "active"));
				event.url=parser.getString(object_event, "url");
				dao.CRUD(event);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		// Only reached when every entry parsed. After a failure the old version stays, so the same
		// URL is requested again, even though entries before the bad one were already written.
		pref.edit().putString("events_version", version).commit();
		
	    Intent intent = new Intent("events");
	    intent.putExtra("message", "SUCCESS");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        
		
	}

	@Override
	protected void onFailure() {
		   Intent intent = new Intent("events");
		    intent.putExtra("message", "FAIL");
	       LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	       
		
	}

}
