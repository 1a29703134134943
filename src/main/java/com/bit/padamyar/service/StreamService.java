/*
 * Streams audio from a link kept in preferences, but only while the "play" preference is true. A
 * single MediaPlayer is created in onCreate and lives until onDestroy stops and releases it. Each
 * start command that finds "play" set gives the player the "streaming_link" source, or a fixed
 * default address, and prepares it asynchronously. onPrepared then starts playback. Errors and
 * buffering progress are only logged.
 */
package com.bit.padamyar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;

public class StreamService extends Service implements OnPreparedListener,
		OnErrorListener, OnBufferingUpdateListener {
	MediaPlayer mp;
	String url;
	SharedPreferences pref;

	@Override
	public void onCreate() {
		pref = getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void onDestroy() {
		mp.stop();
		mp.release();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		// When "play" is false or missing, nothing is prepared and the player stays idle.
		if (pref.getBoolean("play", false)) {
			try {
				mp.setDataSource(pref.getString("streaming_link",
						"http://203.0.113.10:4120/"));
				mp.setOnPreparedListener(this);
				mp.prepareAsync();
				mp.setOnErrorListener(this);
				mp.setOnBufferingUpdateListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			catchLog("Not play");
		}
		// After the system kills the service it recreates it and calls onStartCommand again, so
		// the "play" flag is checked anew.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		// Playback begins only after asynchronous preparation completes.
		mp.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		catchLog("Percentage : " + percent);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		catchLog("What : " + what);
		catchLog("Extra : " + extra);
		return false;
	}

	private void catchLog(String log) {
		android.util.Log.i(this.getClass().getSimpleName(), log);
	}

}
