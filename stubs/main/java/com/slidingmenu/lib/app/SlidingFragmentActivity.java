package com.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's Sherlock fragment activity: the behind view goes into a
 * SlidingMenu laid over the content, and toggle() shows or hides it.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().addView(getLayoutInflater().inflate(layoutResID, null));
		addContentView(slidingMenu, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * This stub ignores the flag; in the library it decides whether the action bar slides along
	 * with the content.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		return v != null || slidingMenu == null ? v : slidingMenu.findViewById(id);
	}
}
