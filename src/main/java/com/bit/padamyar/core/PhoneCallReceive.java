/*
 * On any broadcast this receiver gets, it writes play=false to the shared preferences, stops
 * StreamService and cancels every notification posted by the app.
 */
package com.bit.padamyar.core;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bit.padamyar.service.StreamService;

public class PhoneCallReceive extends BroadcastReceiver {

	private static final String TAG = "DEBUG";
	private SharedPreferences pref;
	private Editor edit;

	@Override
	public void onReceive(Context context, Intent intent) {
		pref = context.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		edit.putBoolean("play", false);
		// commit writes the flag synchronously, so it is saved before the service is stopped.
		edit.commit();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		context.stopService(new Intent(context, StreamService.class));
		nm.cancelAll();
	}

}
