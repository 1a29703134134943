/*
 * Service that fetches pending messages and shows each one as a notification. onStart posts to the
 * server on a background thread, using the "message_link" value from the shared "Padamyar"
 * preferences, and hands the XML reply to parseXML. That method raises a notification for every
 * "messages" element with a non-empty "message_decr". Tapping a notification opens the element's
 * "url" through ACTION_VIEW.
 */
package com.bit.padamyar.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.bit.padamyar.util.HTTPPost;
import com.bit.padamyar.util.Util;
import com.bit.padamyar.util.XMLParser;
import com.bit.padamyarfmv2.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Service started by the push notification alarm
 * */

public class Push_Notification_Checker extends Service {
	SharedPreferences pref;
	NotificationManager nm;

	@Override
	public void onCreate() {
		super.onCreate();
		catchLog("Service got created");
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// This is the same preference file the song request form uses; an unset "message_link" is
		// sent as empty text.
		pref = getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onDestroy() {
		super.onDestroy();
		catchLog("Service got destroyed");
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		catchLog("Service got started");
		// The messages are fetched off the main thread and shown as they are parsed.
		new Thread() {
			public void run() {
				parseXML(new HTTPPost().sendJSON(Util.central(Push_Notification_Checker.this),
						pref.getString("message_link", "")));
			}
		}.start();
	}

	private void parseXML(String xml) {
		// Any exception from parsing or from building notifications is printed and dropped, and
		// any later elements in the same reply are then skipped.
		try {
			XMLParser parse = new XMLParser();
			NodeList nl = parse.getDomElement(xml).getElementsByTagName("messages");
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				if (!parse.getValue(e, "message_decr")
						.equalsIgnoreCase("")) {
					showNotification(
							parse.getValue(e, "message_decr"),
							parse.getValue(e, "url"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void showNotification(String message, String link) {
		Notification notification = new Notification(R.drawable.applogo_72,
				message, System.currentTimeMillis());
		// The notification is removed once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		notificationIntent.setData(Uri.parse(link));
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(this, "Padamyar FM", message,
				contentIntent);

		// Every notification uses id 14, so each one replaces the last and only the final message
		// of a reply stays visible.
		nm.notify(14, notification);
	}

	private void catchLog(String msg) {
		Log.i("PushNotification", msg);
	}
}
