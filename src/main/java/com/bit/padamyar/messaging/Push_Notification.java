/*
 * Broadcast receiver that starts or stops the periodic message check according to Wi-Fi state. On
 * each broadcast it asks ConnectivityManager whether Wi-Fi is connected or connecting. If so, it
 * sets a repeating wake-up alarm that starts Push_Notification_Checker now and then every
 * Constants.triggerTime milliseconds; otherwise it cancels that alarm.
 */
package com.bit.padamyar.messaging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.bit.padamyar.util.Constants;

import java.util.Calendar;

/**
 * Schedules the push notification checker while Wi-Fi is connected
 * */

public class Push_Notification extends BroadcastReceiver {
	private Context context;
	public void onReceive(Context context, Intent intent) {
		// Kept so that startService, which takes no arguments, can reach system services.
		this.context = context;
		startService();
	}
	public void startService(){
		boolean isconnected =false;

		ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info=cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(info!=null && info.isConnectedOrConnecting())
		{
			isconnected=true;
		}
		Calendar cur_cal = Calendar.getInstance();
		cur_cal.setTimeInMillis(System.currentTimeMillis());

		Intent i = new Intent(context, Push_Notification_Checker.class);
		// The same intent and request code 0 are built on every call, so the cancel below matches
		// the alarm that an earlier call set.
		PendingIntent  pintent = PendingIntent.getService(context, 0, i, 0);
		AlarmManager  alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		//RTC_WAKEUP wakes the device when it goes to sleep. 
		//The alarm is triggered now, then every minute.
		if(isconnected){
			catchLog("connecte "+isconnected);
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, cur_cal.getTimeInMillis(),
					Constants.triggerTime, pintent);
		}
		else{
			catchLog("not connecte "+isconnected);
			alarm.cancel(pintent);
		}
	}

	private void catchLog(String msg){
		Log.i("PushNotification", msg);
	}
}
