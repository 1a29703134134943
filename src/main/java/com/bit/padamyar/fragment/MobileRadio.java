/*
 * Drives the live radio screen. It has a play/pause button that starts or stops a streaming
 * service, a volume slider bound to the music stream, an auto-scrolling pager of active events,
 * and a marquee naming the programme on air now. Playing state lives in the shared "play"
 * preference rather than in a field, so the tap handler and onResume both read it to choose the
 * action and the UI. Starting posts an ongoing notification that stopping clears. The event pager
 * is refreshed by "events" broadcasts and advanced every five seconds by a handler between
 * onResume and onPause.
 */
package com.bit.padamyar.fragment;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bit.ads.AdBanner;
import com.bit.padamyar.MainActivity;
import com.bit.padamyar.adapter.EventsPagerAdapter;
import com.bit.padamyar.core.BaseFragment;
import com.bit.padamyar.core.ConnectionDetector;
import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyar.object.EventEntity;
import com.bit.padamyar.service.StreamService;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;
import java.util.Calendar;

public class MobileRadio extends BaseFragment implements View.OnTouchListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener {
	private ImageButton play;
	private TextView status;
	private NotificationManager nm;
	ViewPager topBarPager;
	private ArrayList<EventEntity> objects = new ArrayList<EventEntity>();
	Context c;
	private String current;
	private TextView announcement;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	private BroadcastReceiver mMessageReceiver;

	public MobileRadio() {

	}

	public MobileRadio(Context c) {
		super(c);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// c holds the hosting activity, and the connection detector and the failure dialog are
		// built on it.
		c = getActivity();
		cd = new ConnectionDetector(c);
		pref = mContext
				.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		View view = inflater.inflate(R.layout.layout_mobile_radio, null);
		AdBanner adBanner = (AdBanner) view.findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		topBarPager = (ViewPager) view.findViewById(R.id.latest_event);
		objects = dao.getAllByActive(EventEntity.class);
		EventsPagerAdapter eventAdapter = new EventsPagerAdapter(mContext,
				objects);
		topBarPager.setAdapter(eventAdapter);

		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String msg = intent.getStringExtra("message");
				if (msg.equalsIgnoreCase("SUCCESS")) {
					objects = dao.getAllByActive(EventEntity.class);
					EventsPagerAdapter eventAdapter = new EventsPagerAdapter(
							mContext, objects);
					topBarPager.setAdapter(eventAdapter);
				}

			}
		};
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				mMessageReceiver, new IntentFilter("events"));
		nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		status = (TextView) view.findViewById(R.id.status);
		announcement = (TextView) view.findViewById(R.id.annoumcement);
		status.setTypeface(Util.mm(mContext));
		announcement.setTypeface(Util.mm(mContext));
		announcement.setSelected(true);
		play = (ImageButton) view.findViewById(R.id.btnPlay);
		play.setOnClickListener(this);
		// Restores the button and status text from the stored flag, since playback may already be
		// running from an earlier view.
		if (pref.getBoolean("play", false)) {
			status.setText("Now Playing.....");
			play.setImageResource(R.drawable.btn_pause);
		} else {
			status.setText("Idle.....");
			play.setImageResource(R.drawable.btn_play);
		}
		final AudioManager audioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		SeekBar volControl = (SeekBar) view.findViewById(R.id.volumebar);
		// The slider range matches the stream's own volume steps, so each progress value maps
		// one-to-one to a volume index.
		volControl.setMax(maxVolume);
		volControl.setProgress(curVolume);
		// The listener is attached after setProgress, so setting the starting position does not
		// write the volume back.
		volControl
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Flags 0 change the volume without showing the system volume panel.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								progress, 0);
					}
				});
		return view;
	}

	/**
	 * Finds the programme whose time window contains the current time of day and shows its name in
	 * the announcement. Times are read as "HH:mm": characters 0-1 give the hours and 3-4 the
	 * minutes, and both are turned into minutes since midnight. For example, "08:30" to "10:00"
	 * becomes 510 to 600, and 09:15 gives 555, which falls inside. Both bounds are exclusive, so
	 * exactly 08:30 does not match.
	 */
	private void proSetTime() {

		ArrayList<DailyProgramEntity> dailyList = dao.getAll(DailyProgramEntity.class);

		for (int i = 0; i < dailyList.size(); i++) {
			DailyProgramEntity program = dailyList.get(i);
			String startTime = program.start_time;
			String endTime = program.end_time;
			// A time that fails to parse as a number skips just that programme.
			try {
				int startHour = Integer.parseInt(startTime.substring(0, 2));
				int endHour = Integer.parseInt(endTime.substring(0, 2));
				int startMinute = Integer.parseInt(startTime.substring(3, 5));
				int endMinute = Integer.parseInt(endTime.substring(3, 5));
				Calendar cal = Calendar.getInstance();
				int cminute = cal.get(Calendar.MINUTE);
				int chour = cal.get(Calendar.HOUR_OF_DAY);
				int stime = startHour * 60 + startMinute;
				int etime = endHour * 60 + endMinute;
				int ctime = chour * 60 + cminute;

				// When several windows match, the later one in the list overwrites current. If
				// none matches, current keeps whatever it held before.
				if (ctime > stime && ctime < etime) {
					current = program.name;
				}
				announcement.setText(current);
			} catch (NumberFormatException e) {
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping on destroy means the stream and its notification do not outlive the fragment.
		stopPlaying();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
	}

	@Override
	public void onClick(View v) {
		// The connection is checked on every tap; stopping goes ahead without one.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent || pref.getBoolean("play", false)) {
			if (pref.getBoolean("play", false)) {
				stopPlaying();
			} else {
				startPlaying();
			}
		} else {
			showFailureDialog(c, "No Internet Connection",
					"You don't have internet connection.", false);
		}

	}

	private void startPlaying() {
		// The flag is committed synchronously before the service starts, so anything that reads it
		// right after sees playback as on.
		edit.putBoolean("play", true);
		edit.commit();
		play.setImageResource(R.drawable.btn_pause);
		status.setText("Now Playing.....");
		Intent i = new Intent(mContext, StreamService.class);
		// The stream URL comes from the "streaming_link" preference that GetConfig stores, with a
		// fixed default when it is unset.
		i.putExtra("url", pref.getString("streaming_link",
				"http://203.0.113.10:4120/"));
		mContext.startService(i);
		showStatus();
	}

	public void stopPlaying() {
		edit.putBoolean("play", false);
		edit.commit();
		play.setImageResource(R.drawable.btn_play);
		status.setText("Idle.....");
		mContext.stopService(new Intent(mContext, StreamService.class));
		// cancelAll removes every notification this app posted, including the one showStatus adds.
		nm.cancelAll();
	}

	private void showStatus() {
		/** Create a Notification */
		int icon = R.drawable.applogo_72;
		CharSequence message = "Padamyar FM";
		Notification notification = new Notification(icon, message,
				System.currentTimeMillis());

		/** Set up the intent for the notification */
		notification.flags = Notification.FLAG_NO_CLEAR;
		// FLAG_NO_CLEAR above keeps the notice from being removed when notifications are cleared.
		// Tapping it opens MainActivity, and FLAG_CANCEL_CURRENT replaces any earlier pending
		// intent with the same request code.
		PendingIntent intent = PendingIntent.getActivity(mContext, 0,
				new Intent(mContext, MainActivity.class),
				PendingIntent.FLAG_CANCEL_CURRENT);

		/** Set the event info */
		notification.setLatestEventInfo(mContext, "Padamyar FM",
				"Radio is Playing", intent);
		// The drawable id doubles as the notification id, so each start replaces the same notice
		// instead of adding another.
		nm.notify(R.drawable.applogo_72, notification);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	public void showFailureDialog(Context context, String title,
			String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(c);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/**
	 * Delay between automatic pager moves, in milliseconds.
	 */
	private static final long ANIM_VIEWPAGER_DELAY = 5000;
	private boolean topPagerMoved = false;
	private Handler topPagerHandler = new Handler();
	/**
	 * Index of the page the runner last showed. It is kept across pause and resume, so scrolling
	 * continues from there.
	 */
	private int top = 0;

	private Runnable topPagerRunner = new Runnable() {
		@Override
		public void run() {
			if (!topPagerMoved) {
				// Steps through the pages and wraps: with three events, top goes 0, 1, 2, then
				// back to 0. With no events, size - 1 is -1, so top stays 0.
				if (top >= objects.size() - 1) {
					top = 0;
				} else {
					top++;
				}
				topBarPager.setCurrentItem(top, true);
				// Reposting itself keeps the loop going until onPause removes the callback.
				topPagerHandler.postDelayed(topPagerRunner, ANIM_VIEWPAGER_DELAY);
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		if (topPagerHandler != null) {
			// Removing the pending run stops the loop. Without it, each onResume would start
			// another chain and the pages would advance faster.
			topPagerHandler.removeCallbacks(topPagerRunner);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The announcement is recomputed on every resume, so it reflects the time at which the
		// screen is shown again.
		proSetTime();
		if (pref.getBoolean("play", false)) {
			status.setText("Now Playing.....");
			play.setImageResource(R.drawable.btn_pause);
		} else {
			status.setText("Idle.....");
			play.setImageResource(R.drawable.btn_play);
		}

		// auto scroll for the event pager
		topPagerHandler.postDelayed(topPagerRunner, ANIM_VIEWPAGER_DELAY);
	}

}
