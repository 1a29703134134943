/*
 * Robolectric tests of live radio playback on the main screen. launch stores a fresh config time
 * and the stream link in preferences before building MainActivity, so startup reads that link and
 * skips a config fetch. The play button toggles the play flag in preferences, starts or stops
 * StreamService, posts or cancels an ongoing notification and updates the status text. When
 * offline, it shows a dialog unless the radio is already playing. Further tests cover the volume
 * bar, the on-air announcement chosen by the current time, and PhoneCallReceive stopping playback.
 */
package com.bit.padamyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.core.PhoneCallReceive;
import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyar.service.StreamService;
import com.bit.padamyarfmv2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	private static final String STREAM = "http://127.0.0.1:1/stream";
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The default zone is captured when the test object is built, so restoreZone can undo the
	 * change made by the announcement test.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private MainActivity launch() {
		// The time is stored in seconds since the epoch; a current value makes the stored config
		// look fresh.
		TestCms.pref().edit().putLong("config_last_update_time", new Date().getTime() / 1000)
				.putString("streaming_link", STREAM).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private ShadowNotificationManager notes() {
		return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private String status(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.status)).getText().toString();
	}

	@Test
	public void playStartsStreamAndSecondClickStopsIt() {
		MainActivity activity = launch();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		activity.findViewById(R.id.btnPlay).performClick();
		assertTrue(TestCms.pref().getBoolean("play", false));
		// The started service intent must carry the stored stream link as its url extra.
		Intent started = app.getNextStartedService();
		assertEquals(StreamService.class.getName(), started.getComponent().getClassName());
		assertEquals(STREAM, started.getStringExtra("url"));
		assertEquals(1, notes().size());
		Notification n = notes().getAllNotifications().get(0);
		// FLAG_NO_CLEAR keeps the playing notification from being swiped away.
		assertTrue((n.flags & Notification.FLAG_NO_CLEAR) != 0);
		assertEquals("Now Playing.....", status(activity));

		// A second click on the same button stops playback: play turns false, the service is
		// stopped and the notification is removed.
		activity.findViewById(R.id.btnPlay).performClick();
		assertFalse(TestCms.pref().getBoolean("play", true));
		assertEquals(StreamService.class.getName(),
				app.getNextStoppedService().getComponent().getClassName());
		assertEquals(0, notes().size());
		assertEquals("Idle.....", status(activity));
	}

	@Test
	public void offlinePlayShowsDialogAndStartsNothing() {
		MainActivity activity = launch();
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		activity.findViewById(R.id.btnPlay).performClick();
		assertEquals("No Internet Connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertFalse(TestCms.pref().getBoolean("play", false));

		// playing when the connection dropped: the tap still stops the radio
		TestCms.pref().edit().putBoolean("play", true).commit();
		activity.findViewById(R.id.btnPlay).performClick();
		assertFalse(TestCms.pref().getBoolean("play", true));
		assertEquals(StreamService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void volumeBarSetsMusicVolume() {
		MainActivity activity = launch();
		AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = (SeekBar) activity.findViewById(R.id.volumebar);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		// Picks a level different from the current one, 3 or 4, so the assertion cannot pass
		// unless the bar changes the volume.
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3 ? 4 : 3;
		bar.setProgress(volume);
		// setProgress fires the bar's change listener, which must write the new level to
		// STREAM_MUSIC.
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void announcementShowsTheProgramOnAirNow() {
		// A zone where it is now 12:xx, so "10:00"-"14:00" encloses the current time.
		int utcHour = (int) (new Date().getTime() / 3600000 % 24);
		// %+d always prints a sign, so an offset of 0 gives GMT+0; across the day the offsets run
		// from +12 down to -11.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
		String[][] programs = { { "1", "Midday Hits", "10:00", "14:00" },
				{ "2", "Night Talk", "20:00", "23:59" }, { "3", "Morning Show", "06:00", "10:00" } };
		for (String[] p : programs) {
			DailyProgramEntity program = new DailyProgramEntity();
			program.idx = Integer.valueOf(p[0]);
			program.name = p[1];
			program.start_time = p[2];
			program.end_time = p[3];
			// Programs are stored before launch so that the announcement can read them during
			// startup.
			new BaseDAO(ctx).CRUD(program);
		}
		MainActivity activity = launch();
		assertEquals("Midday Hits",
				((TextView) activity.findViewById(R.id.annoumcement)).getText().toString());
	}

	@Test
	public void phoneCallStopsTheRadio() {
		// Sets up the state of a playing radio: play is true and a notification is posted under
		// the R.drawable.applogo_72 id, which the receiver must cancel for the count to reach
		// zero.
		TestCms.pref().edit().putBoolean("play", true).commit();
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(R.drawable.applogo_72, new Notification());
		// onReceive is called directly with a phone-state intent; it must clear play, stop
		// StreamService and cancel the notification.
		new PhoneCallReceive().onReceive(ctx,
				new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		assertFalse(TestCms.pref().getBoolean("play", true));
		assertEquals(StreamService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
		assertEquals(0, notes().size());
	}
}
