/*
 * Robolectric tests of the content screens. Rows are stored through BaseDAO by reflection, screens
 * are launched with intent extras, and the main looper is idled so that posted work and local
 * broadcasts run before each assertion. Many screens reload from the database when a local
 * broadcast with their action carries the message SUCCESS. assertNotReloaded checks that destroyed
 * screens have dropped those receivers by comparing adapter identity before and after. Two tests
 * start a local CMS server and wait for a list to fill from it, and tearDown stops any such server
 * even when a test fails.
 */
package com.bit.padamyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cms.CmsServer;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.fragment.SongRequestForm;
import com.bit.padamyar.object.*;
import com.bit.padamyar.service.PlayService;
import com.bit.padamyar.ui.*;
import com.bit.padamyarfmv2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by tests that start a CMS server; otherwise it stays null, which tearDown checks.
	 */
	private CmsServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	/** Builds an entity from field name/value pairs and stores it. */
	private void store(Class<?> cls, Object... kv) throws Exception {
		// Needs a public no-argument constructor and public fields, since getField finds only
		// public ones; kv alternates name and value, so an odd length throws
		// ArrayIndexOutOfBoundsException.
		Object row = cls.getDeclaredConstructor().newInstance();
		for (int i = 0; i < kv.length; i += 2) {
			// Field.set unboxes an Integer into an int field and throws IllegalArgumentException
			// for a value of an unassignable type.
			cls.getField((String) kv[i]).set(row, kv[i + 1]);
		}
		new BaseDAO(app).CRUD(row);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void idle() {
		// Runs every task queued on the main looper, including broadcasts delivered by
		// LocalBroadcastManager and pager page changes.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	private static <T extends Activity> T launch(Class<T> cls, Object... extras) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), cls);
		// Extras come in name/value pairs: an Integer value is put as an int, and anything else is
		// cast to String, so any other type throws ClassCastException.
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				it.putExtra((String) extras[i], ((Integer) extras[i + 1]).intValue());
			} else {
				it.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return Robolectric.buildActivity(cls, it).setup().get();
	}

	/** MainActivity without a config fetch. */
	private static ActivityController<MainActivity> mainController() {
		// A last-update time of now, in seconds, marks the config as fresh, so setup skips the
		// server fetch.
		TestCms.pref().edit()
				.putLong("config_last_update_time", System.currentTimeMillis() / 1000).commit();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** MainActivity without a config fetch, on the given pager page. */
	private static MainActivity main(int page) {
		MainActivity a = mainController().get();
		((ViewPager) a.findViewById(R.id.main_pager)).setCurrentItem(page);
		// Runs the work queued by the page change before the caller looks up that page's views.
		idle();
		return a;
	}

	private static Object adapter(View v) {
		// ViewPager is not an AdapterView, so its adapter is read through its own getter.
		return v instanceof ViewPager ? ((ViewPager) v).getAdapter()
				: ((AdapterView<?>) v).getAdapter();
	}

	/** Sends SUCCESS on each action; none of the views may get a new adapter from it. */
	private void assertNotReloaded(String[] actions, View... views) {
		// Adapters are captured before the broadcasts and compared by identity, so a receiver that
		// reloads by setting a new adapter fails the check even if the contents match.
		Object[] adapters = new Object[views.length];
		for (int i = 0; i < views.length; i++) {
			adapters[i] = adapter(views[i]);
		}
		for (String action : actions) {
			LocalBroadcastManager.getInstance(app).sendBroadcast(
					new Intent(action).putExtra("message", "SUCCESS"));
		}
		idle();
		for (int i = 0; i < views.length; i++) {
			// The view's toString is the failure message, so it names the view that was reloaded.
			assertSame(views[i].toString(), adapters[i], adapter(views[i]));
		}
	}

	@Test
	public void tabsAreRebuiltWhenMainActivityIsRecreated() throws Exception {
		store(HighlightEntity.class, "idx", 1, "name", "Top 10", "active", 1);
		ActivityController<MainActivity> c = mainController();
		// recreate destroys the activity and builds a new one; the new tabs must come up with
		// their views and data.
		c.recreate();
		MainActivity a = c.get();
		assertEquals("Idle.....", text(a.getWindow().getDecorView(), R.id.status));
		// No daily programs were stored, so the daily list has an adapter with zero groups.
		assertEquals(0, ((ExpandableListView) a.findViewById(R.id.daily_list))
				.getExpandableListAdapter().getGroupCount());
		((ViewPager) a.findViewById(R.id.main_pager)).setCurrentItem(3);
		idle();
		assertEquals(1, ((ListView) a.findViewById(R.id.highlight_list)).getAdapter().getCount());
		// The playlist list carries one header view above its song rows.
		assertEquals(1, ((ListView) a.findViewById(R.id.playlist_list)).getHeaderViewsCount());
	}

	@Test
	public void tabsStopReloadingViewsTheyNoLongerShow() throws Exception {
		ActivityController<MainActivity> c = mainController();
		MainActivity a = c.get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.main_pager);
		// Passing false skips the scroll animation, so the page switch completes on the next idle.
		pager.setCurrentItem(3, false);
		idle();
		// The views of the last two tabs are kept by the test after the pager moves away from
		// them.
		View highlight = a.findViewById(R.id.highlight_list);
		View playlist = a.findViewById(R.id.playlist_list);
		// back on the first page: its two tabs get new views, the last two lose theirs
		pager.setCurrentItem(0, false);
		idle();
		View daily = a.findViewById(R.id.daily_list);
		// The daily tab was rebuilt, and a SUCCESS broadcast must give it a new adapter; this
		// proves its receiver is live before the destroy.
		Object shown = adapter(daily);
		LocalBroadcastManager.getInstance(app).sendBroadcast(
				new Intent("dailyprogram").putExtra("message", "SUCCESS"));
		idle();
		assertNotSame(shown, adapter(daily));
		View events = a.findViewById(R.id.latest_event);
		// After destroy, no tab may act on the broadcasts, including the highlight and playlist
		// views left behind by the page switch.
		c.pause().stop().destroy();
		assertNotReloaded(new String[] { "events", "dailyprogram", "highlight", "playlist",
				"playservice" }, events, daily, highlight, playlist);
	}

	@Test
	public void dailyProgramsShowsGroupsAndChildrenAndReloadsOnSuccess() throws Exception {
		// The group row shows name and time; the child row shows start and end joined by " - ",
		// followed by the interval.
		store(DailyProgramEntity.class, "idx", 1, "name", "Morning Show", "time", "06:00 AM",
				"start_time", "06:00", "end_time", "10:00", "interval", "4 hours");
		MainActivity a = main(1);
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.daily_list);
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		assertEquals(1, ad.getGroupCount());
		View group = ad.getGroupView(0, false, null, list);
		assertEquals("Morning Show", text(group, R.id.txt_name));
		assertEquals("06:00 AM", text(group, R.id.txt_time));
		View child = ad.getChildView(0, 0, true, null, list);
		assertEquals("06:00 - 10:00", text(child, R.id.txt_name));
		assertEquals("4 hours", text(child, R.id.txt_time));

		store(DailyProgramEntity.class, "idx", 2, "name", "Night Talk");
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
		// A FAIL message must not reload the list, so the second stored program stays hidden until
		// SUCCESS arrives.
		lbm.sendBroadcast(new Intent("dailyprogram").putExtra("message", "FAIL"));
		idle();
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		lbm.sendBroadcast(new Intent("dailyprogram").putExtra("message", "SUCCESS"));
		idle();
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void highlightShowsOnlyActive() throws Exception {
		// Active 1 is shown and active 0 is hidden, so the adapter has exactly one row.
		store(HighlightEntity.class, "idx", 1, "name", "Top 10", "desc", "Most requested",
				"active", 1);
		store(HighlightEntity.class, "idx", 2, "name", "Withdrawn", "active", 0);
		ListView list = (ListView) main(2).findViewById(R.id.highlight_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Top 10", text(row, R.id.highlight_name));
		assertEquals("Most requested", text(row, R.id.highlight_desc));
	}

	@Test
	public void songRequestPlaysStopsAndOpensForm() throws Exception {
		store(PlaylistEntity.class, "idx", 1, "name", "Golden Land", "artist_name", "Ko Ko",
				"url", "http://127.0.0.1/golden.mp3", "active", 1);
		store(PlaylistEntity.class, "idx", 2, "name", "Old", "active", 0);
		MainActivity a = main(3);
		ListView list = (ListView) a.findViewById(R.id.playlist_list);
		// Because of the header, the song rows come from the adapter wrapped inside
		// HeaderViewListAdapter, so position 0 is the first song.
		ListAdapter ad = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(1, ad.getCount());
		View row = ad.getView(0, null, list);
		assertEquals("Golden Land", text(row, R.id.txt_song_name));
		assertEquals("Ko Ko", text(row, R.id.txt_artist));

		// The first tap starts PlayService with the song's url and marks the song as playing in
		// the database.
		row.findViewById(R.id.btn_song_play).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PlayService.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1/golden.mp3", started.getStringExtra("url"));
		BaseDAO dao = new BaseDAO(app);
		assertTrue(dao.getById(PlaylistEntity.class, "idx", "1").get(0).isplaying);

		// The row is built again so its button follows the stored state; a tap on a playing song
		// stops PlayService and clears isplaying.
		ad.getView(0, null, list).findViewById(R.id.btn_song_play).performClick();
		assertEquals(PlayService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(dao.getById(PlaylistEntity.class, "idx", "1").get(0).isplaying);

		ad.getView(0, null, list).findViewById(R.id.btn_song_play).performClick();
		assertTrue(dao.getById(PlaylistEntity.class, "idx", "1").get(0).isplaying);
		// A playservice broadcast with the message finish must clear isplaying for the song that
		// was playing.
		LocalBroadcastManager.getInstance(app).sendBroadcast(
				new Intent("playservice").putExtra("message", "finish"));
		idle();
		assertFalse(dao.getById(PlaylistEntity.class, "idx", "1").get(0).isplaying);

		a.findViewById(R.id.songRequestBtn).performClick();
		assertEquals(SongRequestForm.class.getName(),
				nextActivity().getComponent().getClassName());
	}

	@Test
	public void playServiceReleasesThePlayerItReplaces() throws Exception {
		Intent song = new Intent(app, PlayService.class).putExtra("url", "http://127.0.0.1/a.mp3");
		// The service is driven directly: create, then two start commands with the same intent and
		// start ids 1 and 2.
		ServiceController<PlayService> s = Robolectric.buildService(PlayService.class, song)
				.create().startCommand(0, 1);
		// mp is private, so reflection reads the player made by the first start command before the
		// second command replaces it.
		Field mp = PlayService.class.getDeclaredField("mp");
		mp.setAccessible(true);
		MediaPlayer first = (MediaPlayer) mp.get(s.get());
		s.startCommand(0, 2);
		// END is the state the shadow enters after release, so the replaced player must have been
		// released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void eventsPagerHasOnePagePerActiveEventAndPagesOn() throws Exception {
		store(EventEntity.class, "idx", 1, "name", "Live concert", "active", 1);
		store(EventEntity.class, "idx", 2, "name", "Request hour", "active", 1);
		store(EventEntity.class, "idx", 3, "name", "Old", "active", 0);
		ViewPager events = (ViewPager) main(0).findViewById(R.id.latest_event);
		// Two active events give two pages; the inactive third event is skipped.
		assertEquals(2, events.getAdapter().getCount());
		// Each five seconds of looper time advances one page; with two pages, the second step
		// wraps from 1 back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(1, events.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(0, events.getCurrentItem());
	}

	@Test
	public void newsShowsStoredNews() throws Exception {
		// News rows reuse the highlight ids, so name and des are read from highlight_name and
		// highlight_desc.
		store(NewsEntity.class, "idx", 1, "name", "New studio", "des", "Moving soon", "active", 1);
		ListView list = (ListView) launch(News.class).findViewById(R.id.news_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("New studio", text(row, R.id.highlight_name));
		assertEquals("Moving soon", text(row, R.id.highlight_desc));
	}

	@Test
	public void newsFetchesFromServerWhenNoneStored() throws Exception {
		server = TestCms.start();
		// With no news stored, News fetches from news_link; the server log shows the request path
		// with /0 appended.
		TestCms.pref().edit().putString("news_link", server.url() + "/news").commit();
		ListView list = (ListView) launch(News.class).findViewById(R.id.news_list);
		// The list's sibling at index 1 is the loading panel; it must be invisible once the rows
		// arrive.
		View panel = ((ViewGroup) list.getParent()).getChildAt(1);
		// Idles the looper until the two fetched rows are in the adapter.
		TestCms.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("New studio", text(list.getAdapter().getView(0, null, list),
				R.id.highlight_name));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertTrue(server.requests().contains("GET /news/0"));
	}

	@Test
	public void djsListsActiveAndRowOpensDetail() throws Exception {
		store(DJEntity.class, "idx", 4, "djname", "DJ Aung", "dob", "1990-01-01", "nationality",
				"Myanmar", "religious", "Buddhist", "education", "B.A.", "description", "Hosts",
				"active", 1);
		store(DJEntity.class, "idx", 5, "djname", "Retired", "active", 0);
		ListView list = (ListView) launch(DJs.class).findViewById(R.id.dj_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("DJ Aung", text(row, R.id.dj_name));
		// A click on the row view itself opens the detail screen.
		row.performClick();
		Intent it = nextActivity();
		assertEquals(DJDetail.class.getName(), it.getComponent().getClassName());
		assertEquals(4, it.getIntExtra("id", -1));
		// The nationality, religious, education and description fields arrive under the keys nat,
		// rel, edu and des.
		String[][] extras = { { "name", "DJ Aung" }, { "dob", "1990-01-01" }, { "nat", "Myanmar" },
				{ "rel", "Buddhist" }, { "edu", "B.A." }, { "des", "Hosts" } };
		for (String[] e : extras) {
			assertEquals(e[1], it.getStringExtra(e[0]));
		}
	}

	@Test
	public void closedDjAndNewsScreensStopReloading() throws Exception {
		store(DJEntity.class, "idx", 4, "djname", "DJ Aung", "active", 1);
		store(NewsEntity.class, "idx", 1, "name", "New studio", "active", 1);
		ActivityController<DJs> djs = Robolectric.buildActivity(DJs.class).setup();
		ActivityController<News> news = Robolectric.buildActivity(News.class).setup();
		View djList = djs.get().findViewById(R.id.dj_list);
		View newsList = news.get().findViewById(R.id.news_list);
		// After destroy, the dj and news broadcasts must leave both lists' adapters in place.
		djs.destroy();
		news.destroy();
		assertNotReloaded(new String[] { "dj", "news" }, djList, newsList);
	}

	@Test
	public void djDetailPagesImagesOfThatDjWithBioAndProgramsTabs() throws Exception {
		// Images belong to a DJ through idx; only the two with idx 4 match the id extra.
		store(ImageEntity.class, "id", 1, "idx", 4);
		store(ImageEntity.class, "id", 2, "idx", 4);
		store(ImageEntity.class, "id", 3, "idx", 5);
		DJDetail a = launch(DJDetail.class, "id", 4, "name", "DJ Aung", "des", "Hosts");
		assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
		ShadowTabHost tabs = shadowOf((TabHost) a.findViewById(R.id.tabhost));
		TabHost.TabSpec bio = tabs.getSpecByTag("Bio");
		TabHost.TabSpec programs = tabs.getSpecByTag("Programs");
		assertEquals("Bio", shadowOf(bio).getIndicatorLabel());
		// The Bio tab's content intent passes the description on unchanged.
		assertEquals("Hosts", shadowOf(bio).getContentAsIntent().getStringExtra("des"));
		assertEquals("Programs", shadowOf(programs).getIndicatorLabel());
		Intent it = shadowOf(programs).getContentAsIntent();
		assertEquals(Programs.class.getName(), it.getComponent().getClassName());
		// The Programs tab starts Programs with the DJ id as an int extra.
		assertEquals(4, it.getIntExtra("id", -1));
	}

	@Test
	public void programsListsThatDjsPrograms() throws Exception {
		// djidx ties a program to a DJ; the id extra 4 selects only the first program.
		store(ProgramEntity.class, "idx", 1, "djidx", 4, "name", "Morning Show", "time", "06:00 AM");
		store(ProgramEntity.class, "idx", 2, "djidx", 5, "name", "Night Talk");
		ListView list = (ListView) launch(Programs.class, "id", 4).findViewById(R.id.djproList);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Morning Show", text(row, R.id.txt_name));
		assertEquals("06:00 AM", text(row, R.id.txt_time));
	}

	@Test
	public void biographyOpensDescriptionWithItsText() {
		Biography bio = launch(Biography.class, "name", "DJ Aung", "des", "Hosts the show.");
		// btndes opens Description with the des extra; building Description from that same intent
		// checks that the text round-trips.
		bio.findViewById(R.id.btndes).performClick();
		Intent it = nextActivity();
		assertEquals(Description.class.getName(), it.getComponent().getClassName());
		assertEquals("Hosts the show.", it.getStringExtra("des"));
		Description d = Robolectric.buildActivity(Description.class, it).setup().get();
		assertEquals("Hosts the show.", text(d.getWindow().getDecorView(), R.id.txtdes));
	}

	@Test
	public void aboutUsShowsFirstActiveDetailAndOpensFacebook() throws Exception {
		// Only the active row is shown, even though the inactive one has the lower ab_id.
		store(AboutEntity.class, "ab_id", 1, "ab_detail", "Old text", "active", 0);
		store(AboutEntity.class, "ab_id", 2, "ab_detail", "Padamyar FM plays music.", "active", 1);
		Aboutus a = launch(Aboutus.class);
		assertEquals("Padamyar FM plays music.", text(a.getWindow().getDecorView(),
				R.id.highlightDes));
		a.findViewById(R.id.imgfacebook).performClick();
		Intent it = nextActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		// The icon hands a VIEW intent for the page to whatever app handles it.
		assertEquals(Uri.parse("http://www.facebook.com/"), it.getData());
	}

	@Test
	public void contactUsListsActiveContactsWithDialLinksAndFax() throws Exception {
		store(ContactEntity.class, "contact_id", 1, "contact_title", "Studio", "contact_telephone",
				"111,222", "contact_fax", "null", "active", 1);
		store(ContactEntity.class, "contact_id", 2, "contact_title", "Ads", "contact_telephone",
				"333", "contact_fax", "555", "active", 1);
		store(ContactEntity.class, "contact_id", 3, "contact_telephone", "9", "contact_fax", "9",
				"active", 0);
		ListView list = (ListView) launch(ContactUs.class).findViewById(R.id.contactListView);
		ListAdapter ad = list.getAdapter();
		assertEquals(2, ad.getCount());
		// The loading panel beside the list is hidden because rows were found in the database.
		assertEquals(View.INVISIBLE, ((ViewGroup) list.getParent()).getChildAt(1).getVisibility());
		View row = ad.getView(0, null, list);
		assertEquals("Studio", text(row, R.id.txt_contact_title));
		ViewGroup phones = (ViewGroup) row.findViewById(R.id.phoneLayout);
		assertEquals(2, phones.getChildCount());
		// With no fax, both the fax value and its label textView2 are hidden.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.txt_contact_fax).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.textView2).getVisibility());
		phones.getChildAt(0).performClick();
		Intent dial = nextActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:111"), dial.getData());
		// The mask isolates FLAG_ACTIVITY_NEW_TASK, which the dial intent must carry.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// Passing the first row as convertView checks recycling: row 0's phone views must be
		// cleared, leaving one, and its hidden fax views must be shown again.
		View recycled = ad.getView(1, row, list);
		assertEquals(1, ((ViewGroup) recycled.findViewById(R.id.phoneLayout)).getChildCount());
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.txt_contact_fax).getVisibility());
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.textView2).getVisibility());
		assertEquals("555", text(recycled, R.id.txt_contact_fax));
	}

	@Test
	public void contactUsFetchesFromServerWhenNoneStored() throws Exception {
		server = TestCms.start();
		TestCms.pref().edit().putString("contact_us_link", server.url() + "/contacts").commit();
		ListView list = (ListView) launch(ContactUs.class).findViewById(R.id.contactListView);
		View panel = ((ViewGroup) list.getParent()).getChildAt(1);
		TestCms.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Studio", text(list.getAdapter().getView(0, null, list),
				R.id.txt_contact_title));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		// The contacts link also gets /0 appended to its path.
		assertTrue(server.requests().contains("GET /contacts/0"));
	}

	@Test
	public void manualShowsItsText() {
		Manual m = launch(Manual.class);
		assertEquals("User Manual", m.getSupportActionBar().getTitle());
		ViewGroup content = (ViewGroup) m.findViewById(android.R.id.content);
		// The text is found by position: it is the first child of the second child of the content
		// root's first view.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
		assertEquals(m.getString(R.string.manual_text),
				((TextView) scroll.getChildAt(0)).getText().toString());
	}
}
