/*
 * Sends a JSON object by POST with HttpURLConnection and reads the whole reply as UTF-8 text.
 */
package com.bit.padamyar.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body to a url and hands back what the server answers.
 */
public class HTTPPost {

	/**
	 * Returns the response body, or null when the request fails.
	 */
	public String sendJSON(JSONObject json, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits at most 15 seconds to connect and 30 seconds between reads.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.toString().getBytes("UTF-8"));
			out.close();
			// For an error status getInputStream throws, so the caller gets null rather than the
			// error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096 bytes at a time until the stream ends.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("HTTPPost", "POST to " + url + " failed", e);
			return null;
		}
	}
}
