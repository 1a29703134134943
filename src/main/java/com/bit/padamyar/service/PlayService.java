/*
 * Plays one audio source in a background service, reporting its progress through local broadcasts.
 * Each start command builds a fresh MediaPlayer and takes the source from the "streamlink"
 * preference. The intent's "url" extra is used only when that preference is absent. The player is
 * then prepared asynchronously, and onPrepared starts playback. Preparation, errors and completion
 * are announced as broadcasts with a "message" extra: "prepare" on the "prepare" action, and
 * "error" or "finish" on the "playservice" action. The player field is shared with onDestroy,
 * which resets and releases it.
 */
package com.bit.padamyar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

public class PlayService extends Service implements OnPreparedListener,
		OnCompletionListener, OnErrorListener, OnBufferingUpdateListener {
	MediaPlayer mp;
	String url;
	SharedPreferences pref;

	@Override
	public void onCreate() {
		pref = getSharedPreferences("Padamyar", Context.MODE_PRIVATE);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		catchLog("Play service start");
		try {
			// A player left from an earlier start command is let go before the new one.
			if (mp != null) {
				mp.release();
			}
			mp = new MediaPlayer();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

			if (mp.isPlaying()) {
				mp.pause();
			}
			// The stored preference wins over the intent: if "streamlink" holds a link, any url
			// passed in the intent is ignored.
			mp.setDataSource(pref.getString("streamlink",
					intent.getStringExtra("url")));
			// The prepared listener is set before prepareAsync so the callback is in place when
			// preparation ends.
			mp.setOnPreparedListener(this);
			mp.prepareAsync();
			mp.setOnErrorListener(this);
			mp.setOnBufferingUpdateListener(this);
			mp.setOnCompletionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The system restarts the service after killing it and hands the last intent, with its
		// url, back.
		return START_REDELIVER_INTENT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Sent before start so listeners on the "prepare" action learn that playback is beginning.
		Intent intent = new Intent("prepare");
		intent.putExtra("message", "prepare");
		LocalBroadcastManager.getInstance(getApplicationContext())
				.sendBroadcast(intent);
		// Starting is only valid once preparation has finished, which is why it happens here and
		// not in onStartCommand.
		mp.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		catchLog("Percentage : " + percent);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		Intent intent = new Intent("playservice");
		intent.putExtra("message", "error");
		LocalBroadcastManager.getInstance(getApplicationContext())
				.sendBroadcast(intent);
		catchLog("What : " + what);
		catchLog("Extra : " + extra);
		// Returning false tells MediaPlayer the error was not handled, so it then calls
		// onCompletion, which also broadcasts "finish".
		return false;
	}

	/**
	 * Logs at info level, tagged with the simple name of the runtime class.
	 */
	private void catchLog(String log) {
		android.util.Log.i(this.getClass().getSimpleName(), log);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		catchLog("Play service stop");
		// The player is reset to idle before its resources are freed.
		mp.reset();
		mp.release();

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Intent intent = new Intent("playservice");
		intent.putExtra("message", "finish");
		LocalBroadcastManager.getInstance(getApplicationContext())
				.sendBroadcast(intent);
	}

}
