/*
 * Robolectric tests of the main screen and three side screens. The first test starts a local CMS
 * server and waits until the app has stored a news version in preferences. It then checks the four
 * pager tabs, the sliding menu toggled by the slide action item, and that each of the seven menu
 * entries starts its own activity. The other tests check that the suggestion form sends a mail
 * chooser, or shows a toast when no mail app exists, that the support texts carry links, and that
 * the quiz page loads and the home item finishes it.
 */
package com.bit.padamyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bit.padamyar.fragment.DailyPrograms;
import com.bit.padamyar.fragment.Highlight;
import com.bit.padamyar.fragment.MobileRadio;
import com.bit.padamyar.fragment.SongRequest;
import com.bit.padamyar.ui.Aboutus;
import com.bit.padamyar.ui.ContactUs;
import com.bit.padamyar.ui.DJs;
import com.bit.padamyar.ui.Manual;
import com.bit.padamyar.ui.News;
import com.bit.padamyar.ui.QUIZ;
import com.bit.padamyar.ui.Suggestion;
import com.bit.padamyar.ui.Support;
import com.bit.padamyarfmv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithFourTabsAndTheSlidingMenu() throws Exception {
		cms.CmsServer server = TestCms.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for news_version, which the test takes as the sign that the startup fetch has
		// finished, before stopping the server.
		TestCms.idleUntil(() -> TestCms.pref().contains("news_version"));
		server.stop();
		android.support.v4.app.FragmentPagerAdapter pages =
				(android.support.v4.app.FragmentPagerAdapter) ((ViewPager) activity
						.findViewById(R.id.main_pager)).getAdapter();
		Class<?>[] tabs = { MobileRadio.class, DailyPrograms.class, Highlight.class,
				SongRequest.class };
		assertEquals(tabs.length, pages.getCount());
		for (int i = 0; i < tabs.length; i++) {
			// getItem creates the fragment for each position; its class must follow the tab order
			// radio, daily programs, highlight, song request.
			assertEquals(tabs[i], pages.getItem(i).getClass());
		}
		assertEquals("Radio", pages.getPageTitle(0));

		View menu = activity.getSlidingMenu();
		assertEquals(View.GONE, menu.getVisibility());
		// The menu starts hidden; clicking the slide action item shows it.
		shadowOf(activity).clickMenuItem(R.id.slide);
		assertEquals(View.VISIBLE, menu.getVisibility());

		ListView list = (ListView) activity.findViewById(R.id.list_menu);
		Class<?>[] screens = { News.class, DJs.class, Aboutus.class, ContactUs.class,
				Suggestion.class, Support.class, Manual.class };
		assertEquals(screens.length, list.getAdapter().getCount());
		// Position 3 is the ContactUs entry; its row text is checked as shown, in upper case.
		assertEquals("CONTACT US",
				((TextView) list.getAdapter().getView(3, null, list)).getText().toString());
		for (int i = 0; i < screens.length; i++) {
			// Each click must start the matching screen; getNextStartedActivity removes that
			// intent from the shadow's queue, so the next iteration reads the next one.
			list.performItemClick(null, i, 0);
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// an entry closes the menu; the slide item opens and closes it again
		assertEquals(View.GONE, menu.getVisibility());
		shadowOf(activity).clickMenuItem(R.id.slide);
		assertEquals(View.VISIBLE, menu.getVisibility());
		shadowOf(activity).clickMenuItem(R.id.slide);
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void suggestionBoxHandsTheMailToAMailApp() {
		Suggestion activity = Robolectric.buildActivity(Suggestion.class).setup().get();
		((EditText) activity.findViewById(R.id.username)).setText("Playlist");
		((EditText) activity.findViewById(R.id.descEditTxt)).setText("More jazz please");
		activity.findViewById(R.id.songSuggestBtn).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Playlist", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("More jazz please", mail.getStringExtra(Intent.EXTRA_TEXT));

		// With activity checks on, starting an intent that no installed activity handles throws,
		// so the second send takes the no-mail-client path and shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.songSuggestBtn).performClick();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void supportAndQuizScreensShowTheirPages() {
		Support support = Robolectric.buildActivity(Support.class).setup().get();
		TextView care = (TextView) support.findViewById(R.id.bitcare_link);
		assertTrue(care.isClickable());
		// getUrls lists the URL spans in the text, so a non-empty array means the text carries
		// links.
		assertTrue(care.getUrls().length > 0);
		assertTrue(((TextView) support.findViewById(R.id.link_dev)).getUrls().length > 0);

		QUIZ quiz = Robolectric.buildActivity(QUIZ.class).setup().get();
		WebView web = (WebView) quiz.findViewById(R.id.webQuiz);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/quiz1.html"));
		// The action bar's home item must finish the quiz activity.
		shadowOf(quiz).clickMenuItem(android.R.id.home);
		assertTrue(quiz.isFinishing());
	}
}
