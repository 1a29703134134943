package com.bit.padamyar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.bit.padamyarfmv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithPagesAndMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
		assertEquals(4, pager.getAdapter().getCount());
		ListView menu = (ListView) activity.findViewById(R.id.list_menu);
		assertEquals(7, menu.getAdapter().getCount());
		View frame = activity.getSlidingMenu();
		assertEquals(View.GONE, frame.getVisibility());
		shadowOf(activity).clickMenuItem(R.id.slide);
		assertEquals(View.VISIBLE, frame.getVisibility());
	}
}
