/*
 * Static helpers with no shared state. One builds the JSON body holding the app id and the
 * device's Android id; the other two load bundled font files from the app's assets for text views.
 */
package com.bit.padamyar.util;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	/**
	 * The JSON body posted for the config and the messages: the app id and the device id, as the
	 * song request sends them.
	 */
	public static JSONObject central(Context context) {
		JSONObject js = new JSONObject();
		// If put throws a JSONException, only the stack trace is printed, and the caller still
		// gets whatever object was built so far.
		try {
			js.put("app_id", "YOUR_APP_ID");
			js.put("udid", Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	/** The Myanmar text font. */
	public static Typeface mm(Context context) {
		// Each call reads the font file from assets again; nothing is cached, so a caller that
		// needs the Typeface repeatedly should keep it.
		return Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
	}

	public static Typeface roboto(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
	}
}
