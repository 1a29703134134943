package cms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bit.padamyar.MainActivity;
import com.bit.padamyarfmv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Host example, not a test: starts the stand-in CMS server on 127.0.0.1 with a content folder
 * (-Dcms.folder, stubs/cms by default), points the app's config_link at it, launches MainActivity
 * in Robolectric, runs the main looper until the sync has landed (at most 30 s) and prints what
 * the main screen and the sliding menu show. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		CmsServer server = new CmsServer(new File(System.getProperty("cms.folder", "stubs/cms")));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		SharedPreferences pref = activity.getApplicationContext()
				.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		pref.edit().putString("config_link", server.url() + "/config").commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] versions = { "news_version", "dj_version", "highlight_version", "events_version",
				"song_libraries_version", "playlist_version", "contact_us_version",
				"about_us_version" };
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean landed = server.requests().contains("GET /daily");
			for (String key : versions) {
				landed &= pref.contains(key);
			}
			if (landed) {
				break;
			}
			Thread.sleep(100);
		}
		System.out.println("CMS requests: " + server.requests());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== Tab " + pager.getAdapter().getPageTitle(i));
			print(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)
					.getView(), "  ");
		}
		activity.toggle();
		System.out.println("== Sliding menu (showing: "
				+ activity.getSlidingMenu().isSecondaryMenuShowing() + ")");
		print(activity.findViewById(R.id.list_menu), "  ");
		server.stop();
	}

	/** Prints the texts of a view tree, list rows included. */
	private static void print(View view, String indent) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof AdapterView) {
			Adapter rows = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				print(rows.getView(i, null, (ViewGroup) view), indent + "- ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
