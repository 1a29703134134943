/*
 * Base for activities with a sliding side menu: onCreate sets the context, the database helper and
 * the preferences. A subclass then calls init_Slider after setting a layout that contains
 * R.id.list_menu. That call configures the menu, fills objects through create_menu and binds the
 * list, and tapping an entry starts that entry's activity. The action-bar item R.id.slide opens
 * and closes the menu.
 */
package com.bit.padamyar.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.SlideMenuAdapter;
import com.bit.padamyar.object.SlideMenu;
import com.bit.padamyar.ui.Aboutus;
import com.bit.padamyar.ui.ContactUs;
import com.bit.padamyar.ui.DJs;
import com.bit.padamyar.ui.Manual;
import com.bit.padamyar.ui.News;
import com.bit.padamyar.ui.Suggestion;
import com.bit.padamyar.ui.Support;
import com.bit.padamyarfmv2.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.File;
import java.util.ArrayList;

public class BaseSlidingFragmentActivity extends SlidingFragmentActivity {
	protected View mContentView;
	protected View mLoadingView;

	protected SharedPreferences pref;
	protected Editor edit;
	protected BaseDAO dao;
	protected Context mContext;

	protected ImageLoaderConfiguration config;
	protected DisplayImageOptions options;
	protected File cacheDir;
	protected ListView list;

	/**
	 * The adapter and the click handler both index this list, so their row positions match.
	 */
	protected ArrayList<SlideMenu> objects = new ArrayList<SlideMenu>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		dao = new BaseDAO(this);
		init_Manager();
	}

	protected void init_Slider() {
		setSlidingActionBarEnabled(true);
		getSlidingMenu().setMode(1);
		setSlidingActionBarEnabled(true);
		getSlidingMenu().setTouchModeAbove(2);
		// 160 pixels of the content stay visible beside the open menu.
		getSlidingMenu().setBehindOffset(160);
		getSlidingMenu().setFadeDegree(0.35f);
		// create_menu appends, so calling init_Slider twice lists every entry twice.
		create_menu();
		SlideMenuAdapter adapter = new SlideMenuAdapter(
				BaseSlidingFragmentActivity.this, objects);
		// findViewById returns null unless the layout holding list_menu was set first.
		list = (ListView) findViewById(R.id.list_menu);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intent = new Intent(mContext, objects.get(position).cls);
				startActivity(intent);
				// The menu closes after navigation only when the secondary menu is showing.
				if (getSlidingMenu().isSecondaryMenuShowing())
					getSlidingMenu().showContent();
			}
		});
	}

	/**
	 * The order of the add calls below is the order shown in the menu; no entry is a title row.
	 */
	protected void create_menu() {
		SlideMenu news = new SlideMenu();
		news.isTitle = false;
		news.name = "NEWS";
		news.cls = News.class;

		SlideMenu djs = new SlideMenu();
		djs.isTitle = false;
		djs.name = "DJs";
		djs.cls = DJs.class;

		SlideMenu about = new SlideMenu();
		about.isTitle = false;
		about.name = "ABOUT US";
		about.cls = Aboutus.class;

		SlideMenu contact = new SlideMenu();
		contact.isTitle = false;
		contact.name = "CONTACT US";
		contact.cls = ContactUs.class;

		SlideMenu suggest = new SlideMenu();
		suggest.isTitle = false;
		suggest.name = "SUGGESTION BOX";
		suggest.cls = Suggestion.class;

		SlideMenu support = new SlideMenu();
		support.isTitle = false;
		support.name = "SUPPORT";
		support.cls = Support.class;

		SlideMenu manual = new SlideMenu();
		manual.isTitle = false;
		manual.name = "USER MANUAL";
		manual.cls = Manual.class;

		objects.add(news);
		objects.add(djs);
		objects.add(about);
		objects.add(contact);
		objects.add(suggest);
		objects.add(support);
		objects.add(manual);
	}

	private void init_Manager() {
		pref = getSharedPreferences("Padamyar", MODE_PRIVATE);
		edit = pref.edit();
	}

	protected void catchLog(String log) {
		Log.i(this.getClass().getSimpleName(), log);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		// Inflates the menu that holds the slide item handled in onOptionsItemSelected.
		inflater.inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.slide:
			toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
