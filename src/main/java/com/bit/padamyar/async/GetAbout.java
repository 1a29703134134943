/*
 * Downloads the About Us section, saves each row through dao, and reports the outcome as a local
 * broadcast on the "about" action with a "message" extra of SUCCESS or FAIL. Each constructor
 * issues the GET itself, to the about_us_link preference followed by "/" and the stored
 * about_us_version, with handler as the callback. onSuccess parses the JSON and writes the new
 * version to the shared "Padamyar" preferences only after every row is saved, so GetConfig's next
 * version comparison sees it.
 */
package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.AboutEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAbout extends  BaseREST {
	
	private String version;
	
	private View statusPanel;
	private ListView lv;
	
	/**
	 * Used by a screen. The version comes from preferences, so a successful download writes the
	 * same value back.
	 */
	public GetAbout(Context mContext, View view, ListView list) {
		super(mContext);
		this.statusPanel=view;
		this.lv=list;
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		version = pref.getString("about_us_version", "0");
		if (pref.getString("about_us_link", "") != null) {
			client.get(pref.getString("about_us_link", "") + "/" +pref.getString("about_us_version", "0"), handler);
			
		}
	}
	
	/**
	 * Used by GetConfig when the server reports a newer version. The request path still ends in
	 * the stored version; the version given here is the one saved on success.
	 */
	public GetAbout(Context mContext,String version) {
		super(mContext);
		this.version = version;
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		if (pref.getString("about_us_link", "") != null) {
			Log.e("GETabout",pref.getString("about_us_link", "") + "/" +pref.getString("about_us_version", "0"));
			client.get(pref.getString("about_us_link", "") + "/" + pref.getString("about_us_version", "0"), handler);
			
		}
	}

	@Override
	protected void onStart() {
		
	}

	@Override
	protected void onFinish() {
		
	}


	@Override
	protected void onFailure(){

		// Receivers of the "about" action can tell failure from success only by the message extra.
		Intent intent = new Intent("about");
		intent.putExtra("message", "FAIL");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	/**
	 * Rows come from the "news" array. The stored version is replaced by the constructor's
	 * version and SUCCESS is sent; a response that can't be read sends FAIL and keeps the version.
	 */
	@Override
	protected void onSuccess(String content) {
		try {
			JSONObject main = new JSONObject(content);
			status = parser.getInt(main, "status");
			message =  parser.getString(main, "message");
				
				JSONArray array_about = parser
						.getJSONArray(main, "news");
				
				for (int i = 0; i < array_about.length(); i++) {
					JSONObject object_about = array_about
							.getJSONObject(i);
					AboutEntity about = new AboutEntity();
					
					about.ab_id = parser.getInt(object_about, "ab_id");
					about.ab_name = parser
							.getString(object_about, "ab_name");
					about.ab_detail = parser.getString(object_about,
							"ab_detail");
					about.ab_uniq_idx = parser.getString(object_about,
							"ab_uniq_idx");
					
					// "active" arrives as a string. A missing or non-numeric value throws
					// NumberFormatException, which the catch below takes.
					about.active = Integer.parseInt(parser.getString(
							object_about, "active"));

					dao.CRUD(about);
				}
			
			// end of data looping
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		
		// The early return in the catch skips this line, so any parse error leaves the old version
		// and a later config run asks again.
		pref.edit().putString("about_us_version", version).commit();
		
		Intent intent = new Intent("about");
		intent.putExtra("message", "SUCCESS");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

}
