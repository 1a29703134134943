package com.bit.padamyar.async;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.bit.padamyar.util.HTTPPost;
import com.bit.padamyar.util.JSONParser;
import com.bit.padamyar.util.NetworkListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SongRequestAsync extends AsyncTask<String, String, String> {

	private JSONParser parse;
	private SharedPreferences pref;
	private Editor edit;
	private HTTPPost post;
	/**
	 * An Activity is held because it supplies preferences, the package manager, the content
	 * resolver and the toast context.
	 */
	private Activity ctx;
	/**
	 * Caller-supplied request fields, copied into the JSON body unchanged.
	 */
	private String songid, name, email, desc;

	public SongRequestAsync(Activity ctx, String songid, String name,
			String email, String desc) {
		Log.e("requestsong", "ok");
		this.songid = songid;
		this.name = name;
		this.email = email;
		this.desc = desc;
		this.ctx = ctx;

	}

	@Override
	protected String doInBackground(String... params) {
		parse = new JSONParser();
		pref = ctx.getSharedPreferences("Padamyar",
				Context.MODE_PRIVATE);
		// Preferences are opened here on the worker thread, not in the constructor.
		edit = pref.edit();
		String result = null;
		try {
			// When offline, result stays null and onPostExecute returns early.
			if (NetworkListener.isOnline(ctx)) {
				post = new HTTPPost();
				JSONObject js = new JSONObject();

				try {
					String appid = "YOUR_APP_ID";
					PackageManager pm = ctx.getPackageManager();
					PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
					int versionCode = pi.versionCode;
					// ANDROID_ID identifies the device and is sent as udid.
					String udid = Settings.System.getString(
							ctx.getContentResolver(),
							Settings.Secure.ANDROID_ID);

					js.put("app_id", appid);

					js.put("udid", udid);
					js.put("song_id", songid);
					js.put("name", name);
					js.put("email", email);
					js.put("desc", desc);
					Log.e("js", js.toString());

				} catch (Exception e) {
					e.printStackTrace();

				}

				result = post.sendJSON(js,
						pref.getString("song_request_link", "song_request_link"));
				Log.e("result", result);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// No response when offline or when the request failed
		if (result == null) {
			return;
		}
		try {
			JSONObject js = new JSONObject(result);

			// status is read as a string and compared case-insensitively to "1"; a missing status
			// or message key throws JSONException, which is logged.
			if (js.getString("status").equalsIgnoreCase("1")) {
				Toast.makeText(ctx, js.getString("message"), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
