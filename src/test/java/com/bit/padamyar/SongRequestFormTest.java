/*
 * Drives the song request screen under Robolectric against a local CmsServer. Setup seeds three
 * songs into the database and stores song_request_link before the activity is built, so the form
 * starts with both in place. submit() fills the name, email and description fields, clicks send
 * and returns the newest toast. The tests check that the spinner lists only active songs, that the
 * chosen song's id reaches the server, and that empty fields, a bad email or a missing network are
 * refused with a toast.
 */
package com.bit.padamyar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.fragment.SongRequestForm;
import com.bit.padamyar.object.SongEntity;
import com.bit.padamyarfmv2.R;

import cms.CmsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongRequestFormTest {

	private CmsServer server;
	private SongRequestForm form;

	@Before
	public void open() throws Exception {
		// TestCms.start also stores config_link; each test gets its own server on a fresh copy of
		// stubs/cms, and stop() shuts it down afterwards.
		server = TestCms.start();
		TestCms.pref().edit().putString("song_request_link", server.url() + "/song_request")
				.commit();
		// Columns are idx, name, artist and active. Song 12 has active 0, so the spinner test
		// expects two entries, with Rainy Day (idx 13) at position 1.
		String[][] songs = { { "11", "Golden Land", "Ko Ko", "1" }, { "12", "Old Tune", "U Ba", "0" },
				{ "13", "Rainy Day", "Ma Ma", "1" } };
		for (String[] s : songs) {
			SongEntity song = new SongEntity();
			song.idx = Integer.valueOf(s[0]);
			song.name = s[1];
			song.artist_name = s[2];
			song.active = Integer.parseInt(s[3]);
			new BaseDAO(RuntimeEnvironment.getApplication()).CRUD(song);
		}
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views can be looked up and clicked at once.
		form = Robolectric.buildActivity(SongRequestForm.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * All three fields are set on every call, so values from an earlier call in the same test
	 * never carry over. Idling the main looper runs the posted click work before the latest toast
	 * is read, which is null if no toast has been shown.
	 */
	private String submit(String name, String email, String desc) {
		((EditText) form.findViewById(R.id.username)).setText(name);
		((EditText) form.findViewById(R.id.email)).setText(email);
		((EditText) form.findViewById(R.id.descEditTxt)).setText(desc);
		form.findViewById(R.id.songRequestBtn).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void listsActiveSongsAndSendsTheSelectedOne() throws Exception {
		Spinner spinner = (Spinner) form.findViewById(R.id.songsSpinner);
		assertEquals(2, spinner.getAdapter().getCount());
		assertEquals("Rainy Day", spinner.getAdapter().getItem(1));
		spinner.setSelection(1);
		// Idling lets the selection listener run, which should fill the artist text with the
		// artist of Rainy Day.
		ShadowLooper.idleMainLooper();
		assertEquals("Ma Ma", ((TextView) form.findViewById(R.id.artistTView)).getText().toString());

		// The return value is not used, because the reply toast only comes after the server round
		// trip. The wait below polls for it for up to 10 s.
		submit("Aye", "aye@example.com", "hello");
		TestCms.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// CmsServer builds this text from the posted name and song_id, so "13" shows that the
		// selected song's idx was sent.
		assertEquals("Thank you Aye, your request for song 13 is received.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusesIncompleteInvalidOrOfflineRequests() {
		// Each refusal shows a new toast, so the latest toast belongs to this call.
		assertEquals("All Fields Required.", submit("Aye", "aye@example.com", ""));
		assertEquals("All Fields Required.", submit("", "aye@example.com", "hello"));
		assertEquals("Your Email is not valid", submit("Aye", "aye.example.com", "hello"));
		// With no active network set, the last call sends complete and valid fields, so only the
		// connectivity check can refuse it.
		shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals("Cannot send while you are offline", submit("Aye", "aye@example.com", "hi"));
	}
}
