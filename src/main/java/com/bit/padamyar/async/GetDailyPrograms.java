/*
 * Downloads the program schedule from daily_program_link, saves each program through dao, and
 * broadcasts SUCCESS or FAIL on the "dailyprogram" action. The constructor issues the request at
 * once. GetConfig deletes all stored daily programs before building this class, so the saved rows
 * come only from this response.
 */
package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyar.object.DateEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDailyPrograms extends BaseREST {
	
	public GetDailyPrograms(Context c){
		super(c);
		pref = c.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		if(pref.getString("daily_program_link", "")!=null){
			Log.e("daily", pref.getString("daily_program_link", ""));
			// No version goes into the URL, so the whole schedule comes back each time.
			client.get( pref.getString("daily_program_link", ""),handler);
		}
	}

	@Override
	protected void onStart() {
		
	}

	@Override
	protected void onFinish() {
		
	}

	@Override
	protected void onSuccess(String content) {
		try {
			JSONObject obj = new JSONObject(content);

			status = parser.getInt(obj, "status");
			// A status of 0 ends the method with nothing saved and no broadcast, neither SUCCESS
			// nor FAIL.
			if (status != 0) {
				message = parser.getString(obj, "message");



				DateEntity date = new DateEntity();
				date.date_id = parser.getInt(obj,"date_id");
				date.date = parser.getString(obj, "date");

				JSONArray array_programs = parser.getJSONArray(obj, "programs");
				// Programs are saved one at a time in response order, each with its order field.
				for (int j = 0; j < array_programs.length(); j++) {
					JSONObject object_pro = array_programs.getJSONObject(j);
					DailyProgramEntity pro = new DailyProgramEntity();

					pro.idx = parser.getInt(object_pro, "idx");
					pro.name = parser.getString(object_pro, "name");
					pro.time = parser.getString(object_pro, "time");
					pro.start_time = parser.getString(object_pro, "start_time");
					pro.end_time = parser.getString(object_pro, "end_time");
					pro.interval = parser.getString(object_pro, "interval");
					pro.order = parser.getInt(object_pro, "order");
					dao.CRUD(pro);
				}

				catchLog("Status : " + status);
				catchLog("Message : " + message);
				// SUCCESS is sent only after every program is saved. A JSONException midway keeps
				// the rows saved so far and sends FAIL.
				Intent intent = new Intent("dailyprogram");
				intent.putExtra("message", "SUCCESS");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

			}

			// end of data looping
		} catch (JSONException e) {
			e.printStackTrace();
			message = e.getMessage();
			onFailure();
		}
	}

	@Override
	protected void onFailure() {
		Intent intent = new Intent("dailyprogram");
		intent.putExtra("message", "FAIL");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

}
