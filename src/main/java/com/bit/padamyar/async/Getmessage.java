package com.bit.padamyar.async;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.bit.padamyar.MainActivity;
import com.bit.padamyar.util.HTTPPost;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.Date;

public class Getmessage extends AsyncTask<String, String, String> {
	private Context _c;
	/**
	 * Holds the reply from doInBackground; stays null if no request was made or the post returned
	 * nothing.
	 */
	private String result;
	private SharedPreferences pref;
	private NotificationManager nm;

	public Getmessage(Context c) {
		this._c = c;
		nm = (NotificationManager) _c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		pref = _c
				.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
	}

	@Override
	protected String doInBackground(String... params) {
		if (pref.getString("message_link", "") != null) {
			HTTPPost post = new HTTPPost();
			// Util.central(_c) supplies the JSON body, and message_link is the target.
			result = post.sendJSON(Util.central(_c),
					pref.getString("message_link", ""));
		}

		return result;
	}
        
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		XMLParserForLink xmp = new XMLParserForLink();
		String messageDes, messageType, messageLanguage, messageUrl,messageActionType;
		// A null reply skips both the notification and the timestamp update.
		if (result != null) {
			messageDes = xmp.getMessageDes(result);
			messageType = xmp.getMessageType(result);
			messageActionType=xmp.getMessageActionType(result);
			messageLanguage = xmp.getMessageLanguage(result);
			messageUrl = xmp.getMessageUrl(result);
			Log.e("messageDes", messageDes);
			// The type and language values are compared as text, case-insensitively; any type
			// other than "0" takes the URL branch.
			if (messageType.equalsIgnoreCase("0")) {
				// Either language value leads to the same MainActivity notification.
				if (messageLanguage.equalsIgnoreCase("0")) {
					Notification n = new Notification(R.drawable.applogo_72,
							messageDes, System.currentTimeMillis());
					// FLAG_AUTO_CANCEL removes the notification from the shade once the user taps
					// it.
					n.flags = Notification.FLAG_AUTO_CANCEL;
					Intent i = new Intent(_c, MainActivity.class);
					PendingIntent intent = PendingIntent.getActivity(_c, 0, i,
							PendingIntent.FLAG_CANCEL_CURRENT);
					n.setLatestEventInfo(_c, "Padamyar FM", messageDes, intent);
					// A fixed id of 10 means each new message replaces the one already shown
					// instead of stacking.
					nm.notify(10, n);
				} else {
					Notification n = new Notification(R.drawable.applogo_72,
							messageDes, System.currentTimeMillis());
					n.flags = Notification.FLAG_AUTO_CANCEL;
					Intent i = new Intent(_c, MainActivity.class);
					PendingIntent intent = PendingIntent.getActivity(_c, 0, i,
							PendingIntent.FLAG_CANCEL_CURRENT);
					n.setLatestEventInfo(_c, "Padamyar FM", messageDes, intent);
					nm.notify(10, n);
				}
			} else {
				Notification n = new Notification(R.drawable.applogo_72,
						messageDes, System.currentTimeMillis());
				n.flags = Notification.FLAG_AUTO_CANCEL;
				Intent i=new Intent(Intent.ACTION_VIEW);
				// messageUrl must be a URI that some app can open with ACTION_VIEW.
				i.setData(Uri.parse(messageUrl));
				PendingIntent intent = PendingIntent.getActivity(_c, 0, i,
						PendingIntent.FLAG_CANCEL_CURRENT);
				n.setLatestEventInfo(_c, "Padamyar FM", messageDes, intent);
				nm.notify(10, n);
			}
			Date d = new Date();
			// Milliseconds are divided down to whole seconds; for example, 1,234,567 ms is stored
			// as 1,234.
			long current = d.getTime() / 1000;
			pref.edit().putLong("message_last_update_time", current).commit();

		}
	}

}
