/*
 * Reads typed values from a JSONObject without throwing. Each getter returns the value stored
 * under the key, or a default if the key is absent or the read fails, because the exception is
 * caught and dropped. The numeric defaults are 0 and the string default is "". The array and
 * object getters return a new empty instance for a missing key, but null if the value has the
 * wrong type or json is null.
 */
package com.bit.padamyar.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
	public int getInt(JSONObject json, String key) {
		int rtn = 0;

		try {
			if (json.has(key)) {
				// org.json converts numeric strings, so "12" gives 12; a non-numeric value throws
				// and falls back to 0.
				rtn = json.getInt(key);
			} else {
				rtn = 0;
			}

		} catch (Exception e) {
		}

		return rtn;
	}

	public long getLong(JSONObject json, String key) {
		long rtn = 0;

		try {
			if (json.has(key)) {
				rtn = json.getLong(key);
			} else {
				rtn = 0;
			}

		} catch (Exception e) {
		}

		return rtn;
	}

	public String getString(JSONObject json, String key) {
		String rtn = "";

		try {
			if (json.has(key)) {
				rtn = json.getString(key);
			} else {
				rtn = "";
			}

		} catch (Exception e) {
		}

		return rtn;
	}

	public float getFloat(JSONObject json, String key) {
		float rtn = 0;

		try {
			if (json.has(key)) {

				// The value is read as a string and then parsed, so 2.5 gives "2.5" and then 2.5f;
				// text that is not a number gives 0.
				rtn = Float.parseFloat(json.getString(key));

			} else {
				rtn = 0;
			}

		} catch (Exception e) {
		}

		return rtn;
	}

	public double getDouble(JSONObject json, String key) {
		double rtn = 0;

		try {
			if (json.has(key)) {
				rtn = json.getDouble(key);

			} else {
				rtn = 0;
			}

		} catch (Exception e) {
		}

		return rtn;
	}

	public JSONArray getJSONArray(JSONObject json, String key) {
		JSONArray rtn_arr = null;

		try {
			if (json.has(key)) {
				// If the key exists but holds something other than an array, the exception leaves
				// rtn_arr null rather than empty.
				rtn_arr = json.getJSONArray(key);

			} else {
				rtn_arr = new JSONArray();
			}

		} catch (Exception e) {
		}

		return rtn_arr;
	}

	public JSONObject getJSONObject(JSONObject json, String key) {
		JSONObject rtn_obj = null;

		try {
			if (json.has(key)) {
				// If the key exists but holds something other than an object, the result stays
				// null, not an empty object.
				rtn_obj = json.getJSONObject(key);

			} else {
				rtn_obj = new JSONObject();
			}

		} catch (Exception e) {
		}

		return rtn_obj;
	}
}
