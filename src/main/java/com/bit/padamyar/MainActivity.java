/*
 * Builds the main screen: four page fragments in a ViewPager, the sliding menu behind it, and a
 * config fetch through GetConfig. The fragments are made once in onCreate and handed back by
 * getItem at each position.
 */
package com.bit.padamyar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bit.padamyar.async.GetConfig;
import com.bit.padamyar.core.BaseSlidingFragmentActivity;
import com.bit.padamyar.fragment.DailyPrograms;
import com.bit.padamyar.fragment.Highlight;
import com.bit.padamyar.fragment.MobileRadio;
import com.bit.padamyar.fragment.SongRequest;
import com.bit.padamyarfmv2.R;

/**
 * The launcher screen: the radio, daily programs, highlights and song request pages, the sliding
 * menu, and the config sync.
 */
public class MainActivity extends BaseSlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final Fragment[] pages = { new MobileRadio(this), new DailyPrograms(this),
				new Highlight(this), new SongRequest(this) };
		// Titles must keep the same order and count as pages, since both arrays are read with the
		// same position.
		final String[] titles = { "Radio", "Daily Programs", "Highlight", "Song Request" };
		ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Hands back the fragment made in onCreate rather than a new one each time.
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		setBehindContentView(R.layout.menu_frame);
		init_Slider();
		new GetConfig(this).execute("");
	}
}
