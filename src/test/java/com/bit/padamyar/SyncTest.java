/*
 * Exercises the app's CMS sync against a fresh CmsServer per test. It covers GetConfig storing
 * links, versions and rows and skipping runs within its interval, the section download tasks on a
 * failed or malformed download, message notifications and their tap targets, the Wi-Fi push alarm,
 * the checker service, and edge cases of XMLParser and HTTPPost. Work on other threads is awaited
 * with TestCms.idleUntil, which pumps the main looper until a condition holds. The conditions read
 * the preferences, database row counts, the server's request log, broadcasts collected by heard()
 * or posted notifications.
 */
package com.bit.padamyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.async.GetConfig;
import com.bit.padamyar.async.GetContacts;
import com.bit.padamyar.async.GetDJ;
import com.bit.padamyar.async.GetNews;
import com.bit.padamyar.async.Getmessage;
import com.bit.padamyar.messaging.Push_Notification;
import com.bit.padamyar.messaging.Push_Notification_Checker;
import com.bit.padamyar.object.*;
import com.bit.padamyar.util.HTTPPost;
import com.bit.padamyar.util.XMLParser;

import cms.CmsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.w3c.dom.Element;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	/**
	 * The Robolectric application, shared by BaseDAO, the preferences and the system services in
	 * every test.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	private CmsServer server;

	@Before
	public void start() throws Exception {
		server = TestCms.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Loads every stored row of the type and counts them; several waits use these counts as the
	 * sign that a download has landed.
	 */
	private int rows(Class<?> cls) {
		return new BaseDAO(ctx).getAll(cls).size();
	}

	private String pref(String key) {
		return TestCms.pref().getString(key, null);
	}

	/**
	 * Reads the untouched sample rather than the server's copy, so each edit starts from the
	 * original file; the path is relative to the working directory.
	 */
	private static String stub(String name) throws Exception {
		return new String(Files.readAllBytes(new File("stubs/cms", name).toPath()), "UTF-8");
	}

	/** The "message" extras of the local broadcasts on this action, as they come. */
	private List<String> heard(String action) {
		// The receiver must be registered before the task starts, or a broadcast sent first is
		// missed. A result of ["FAIL"] therefore means exactly one broadcast has arrived so far.
		List<String> got = new ArrayList<>();
		LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got.add(i.getStringExtra("message"));
			}
		}, new IntentFilter(action));
		return got;
	}

	/**
	 * Shadow of the notification manager, used to look up posted notifications by id.
	 */
	private ShadowNotificationManager notes() {
		return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void syncStoresLinksRowsAndVersionsThenReloadsOnlyDaily() throws Exception {
		// Pairs of key and expected value, which the loop below reads two at a time.
		String[] versions = { "news_version", "3", "dj_version", "2", "highlight_version", "4",
				"events_version", "2", "song_libraries_version", "5", "playlist_version", "6",
				"contact_us_version", "1", "about_us_version", "1" };
		new GetConfig(ctx).execute("");
		// The sync is treated as done only when every version is stored, three daily rows exist
		// and the message timestamp is set.
		TestCms.idleUntil(() -> {
			for (int i = 0; i < versions.length; i += 2) {
				if (!versions[i + 1].equals(pref(versions[i]))) {
					return false;
				}
			}
			return rows(DailyProgramEntity.class) == 3
					&& TestCms.pref().getLong("message_last_update_time", 0) > 0;
		});
		assertEquals(server.url() + "/stream", pref("streaming_link"));
		assertEquals(server.url() + "/news", pref("news_link"));
		Class<?>[] types = { NewsEntity.class, DJEntity.class, ImageEntity.class,
				ProgramEntity.class, HighlightEntity.class, EventEntity.class, PlaylistEntity.class,
				SongEntity.class, ContactEntity.class, AboutEntity.class };
		// Same order as types. The assertion message is the class name, so a failure names the
		// section that is off.
		int[] counts = { 2, 2, 3, 2, 3, 2, 2, 3, 2, 2 };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i].getSimpleName(), counts[i], rows(types[i]));
		}
		// The request log is the assertion message, so a failure shows every path that was asked
		// for.
		assertTrue(server.requests().toString(), server.requests().contains("GET /highlight/0"));

		// the stored config_interval (3600 s) has passed
		TestCms.pref().edit().putLong("config_last_update_time", new Date().getTime() / 1000 - 3700)
				.commit();
		// The log is cleared so that the exact-list assertion below sees only this second run.
		server.requests().clear();
		new GetConfig(ctx).execute("");
		TestCms.idleUntil(() -> server.requests().contains("GET /daily")
				&& rows(DailyProgramEntity.class) == 3);
		// An exact list: with the versions unchanged, the second run may post config and fetch
		// daily, and must request nothing else.
		assertEquals(Arrays.asList("POST /config", "GET /daily"), server.requests());
	}

	@Test
	public void configWaitsForItsInterval() throws Exception {
		// 1800 s ago is half of the 3600 s interval set below, so the next run is not yet due.
		long last = new Date().getTime() / 1000 - 1800;
		TestCms.pref().edit().putString("configinterval", "3600")
				.putLong("config_last_update_time", last).commit();
		GetConfig task = new GetConfig(ctx);
		task.execute("");
		// This waits on the task status rather than on a side effect, because the expected outcome
		// is that nothing happens.
		TestCms.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(server.requests().isEmpty());
		// A skipped run leaves the timestamp alone, so it does not restart the interval.
		assertEquals(last, TestCms.pref().getLong("config_last_update_time", 0));
	}

	@Test
	public void configWithoutAVersionTagSyncsTheRest() throws Exception {
		// Only the dj_version tag is removed; if the sample's text changes and no longer matches,
		// replace does nothing and this test fails.
		TestCms.write(server, "config.xml",
				stub("config.xml").replace("<dj_version>2</dj_version>", ""));
		new GetConfig(ctx).execute("");
		TestCms.idleUntil(() -> "3".equals(pref("news_version"))
				&& rows(DailyProgramEntity.class) == 3);
		assertNull(pref("dj_version"));
		// With no DJ version given, there is no DJ download and no stored version, while the news
		// section still syncs.
		assertFalse(server.requests().toString(), server.requests().contains("GET /dj/0/0"));

		// "<html>" is not usable config XML. Removing the timestamp keeps the interval check from
		// skipping this run.
		TestCms.write(server, "config.xml", "<html>");
		TestCms.pref().edit().remove("config_last_update_time").commit();
		GetConfig task = new GetConfig(ctx);
		task.execute("");
		TestCms.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		// The link stored by the first run survives the broken second one.
		assertEquals(server.url() + "/dj", pref("dj_link"));
	}

	@Test
	public void failedDownloadSendsFailAndKeepsVersion() throws Exception {
		// CmsServer has no missing.json and no file named missing, so this download gets a 404.
		TestCms.pref().edit().putString("news_link", server.url() + "/missing")
				.putString("news_version", "2").commit();
		List<String> got = heard("news");
		// The task is only constructed, never executed; the test relies on the constructor
		// starting the download for version 3.
		new GetNews(ctx, "3");
		TestCms.idleUntil(() -> !got.isEmpty());
		assertEquals(Arrays.asList("FAIL"), got);
		// On failure the old version stays, so a later sync retries, and no rows are stored.
		assertEquals("2", pref("news_version"));
		assertEquals(0, rows(NewsEntity.class));
	}

	@Test
	public void malformedDownloadSendsFailAndKeepsVersion() throws Exception {
		// the second contact lacks "active", the second DJ's program lacks "time"
		TestCms.write(server, "contacts.json", stub("contacts.json")
				.replace("\"null\", \"active\": \"1\"", "\"null\""));
		TestCms.write(server, "dj.json", stub("dj.json").replace("\"time\": \"08:00 PM\", ", ""));
		TestCms.pref().edit().putString("contact_us_link", server.url() + "/contacts")
				.putString("dj_link", server.url() + "/dj").commit();
		List<String> contacts = heard("contacts");
		List<String> djs = heard("dj");
		// Both tasks run at once, and the wait below holds until each has broadcast.
		new GetContacts(ctx, "1");
		new GetDJ(ctx, "2");
		TestCms.idleUntil(() -> !contacts.isEmpty() && !djs.isEmpty());
		assertEquals(Arrays.asList("FAIL"), contacts);
		assertEquals(Arrays.asList("FAIL"), djs);
		// Neither version is stored, so the malformed sections are fetched again on the next sync.
		assertNull(pref("contact_us_version"));
		assertNull(pref("dj_version"));
	}

	@Test
	public void messageNotificationOpensAppOrMessageUrl() throws Exception {
		TestCms.pref().edit().putString("message_link", server.url() + "/message").commit();
		// With message_type 0 in the sample, tapping the notification should open MainActivity.
		Intent open = postedMessage();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(TestCms.pref().getLong("message_last_update_time", 0) > 0);

		// Changing only the first message to type 1 makes the tap open the message's URL with
		// ACTION_VIEW.
		TestCms.write(server, "message.xml",
				stub("message.xml").replaceFirst("<message_type>0", "<message_type>1"));
		open = postedMessage();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(server.url() + "/img/event1.png", open.getDataString());
	}

	/**
	 * Cancels every notification first, so the wait for id 10 sees only this run's notification.
	 * Returns the intent saved in its content PendingIntent.
	 */
	private Intent postedMessage() throws Exception {
		((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		new Getmessage(ctx).execute("");
		TestCms.idleUntil(() -> notes().getNotification(10) != null);
		Notification n = notes().getNotification(10);
		assertEquals("Live concert tonight at 8 PM on Padamyar FM", n.tickerText.toString());
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void pushAlarmRepeatsOnWifiAndIsCancelledOffWifi() {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		// Called twice on Wi-Fi; the size check below expects the second call to leave one alarm,
		// not two.
		new Push_Notification().onReceive(ctx, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		new Push_Notification().onReceive(ctx, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// The alarm repeats every 60 s and starts Push_Notification_Checker.
		assertEquals(60 * 1000, alarm.interval);
		assertEquals(Push_Notification_Checker.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Once Wi-Fi is disconnected, the same broadcast is expected to cancel the alarm.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		new Push_Notification().onReceive(ctx, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void checkerNotifiesTheNonEmptyMessages() throws Exception {
		TestCms.pref().edit().putString("message_link", server.url() + "/message").commit();
		// The arguments are the start flags 0 and start id 1.
		Robolectric.buildService(Push_Notification_Checker.class).create().startCommand(0, 1);
		// The checker's work runs on a thread whose class name starts with the checker's name (the
		// class itself or one nested in it). Each such thread is joined for up to 10 s before the
		// looper is idled.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith(Push_Notification_Checker.class.getName())) {
				t.join(10000);
			}
		}
		// Waits for the notification under id 14, one of the non-empty messages.
		TestCms.idleUntil(() -> notes().getNotification(14) != null);
		Notification n = notes().getNotification(14);
		assertEquals("New song request hour every Sunday", n.tickerText.toString());
		assertEquals(server.url() + "/img/event2.png",
				shadowOf(n.contentIntent).getSavedIntent().getDataString());
		// The checker made a single POST /message and nothing else.
		assertEquals(Arrays.asList("POST /message"), server.requests());
	}

	@Test
	public void missingTagIsEmptyAndFailedPostIsNull() {
		XMLParser parser = new XMLParser();
		// The root is <c>, so the <config> element is taken from it with getElementsByTagName.
		Element config = (Element) parser.getDomElement("<c><config><news_version>3</news_version>"
				+ "</config></c>").getElementsByTagName("config").item(0);
		assertEquals("3", parser.getValue(config, "news_version"));
		// An absent tag gives an empty string, not null.
		assertEquals("", parser.getValue(config, "dj_version"));
		assertNull(new HTTPPost().sendJSON(new JSONObject(), "http://127.0.0.1:1/config"));
	}
}
