/*
 * Shows one DJ's detail screen from intent extras. The "name" extra becomes the title. The "id"
 * extra selects which ImageEntity rows fill an image pager. A tab host then embeds two activities
 * through a LocalActivityManager. The Bio tab runs Biography with the profile extras passed on,
 * and the Programs tab runs Programs with the id.
 */
package com.bit.padamyar.ui;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.DJImagePagerAdapter;
import com.bit.padamyar.object.ImageEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class DJDetail extends SherlockActivity {
	private BaseDAO dao;
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.djdetail);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle extra = getIntent().getExtras();
		// getInt yields 0 when "id" is absent, and that value is then used for both the image
		// query and the Programs tab.
		int sid = extra.getInt("id");
		getSupportActionBar().setTitle(extra.getString("name"));

		String sname = extra.getString("name");
		String sdob = extra.getString("dob");
		String snat = extra.getString("nat");
		String srel = extra.getString("rel");
		String sedu = extra.getString("edu");
		String sdes = extra.getString("des");

		dao = new BaseDAO(getApplicationContext());

		// The id is turned into text for the query; for example 7 becomes "7", matched against the
		// "djidx" column.
		ArrayList<ImageEntity> imgList = dao.getById(ImageEntity.class, "djidx", sid + "");

		ViewPager vp = (ViewPager) findViewById(R.id.pager);

		DJImagePagerAdapter imgAdapter = new DJImagePagerAdapter(this, imgList);
		vp.setAdapter(imgAdapter);

		LocalActivityManager mlam;
		Intent it;
		TabHost.TabSpec spec;
		// False means the manager is not in single-activity mode, so both tab activities can stay
		// alive together.
		mlam = new LocalActivityManager(this, false);
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		// dispatchCreate must run before setup(mlam) so the embedded activities receive the saved
		// state and can be created.
		mlam.dispatchCreate(savedInstanceState);
		tabHost.setup(mlam);
		it = new Intent().setClass(this, Biography.class);
		// These keys match the ones Biography reads.
		it.putExtra("name", sname);

		it.putExtra("dob", sdob);
		it.putExtra("nat", snat);
		it.putExtra("rel", srel);
		it.putExtra("edu", sedu);
		it.putExtra("des", sdes);

		spec = tabHost.newTabSpec("Bio").setIndicator("Bio", null)
				.setContent(it);
		tabHost.addTab(spec);

		// A new Intent is assigned so the Programs tab does not carry the Bio extras.
		it = new Intent().setClass(this, Programs.class);
		it.putExtra("id", sid);
		spec = tabHost.newTabSpec("Programs").setIndicator("Programs", null)
				.setContent(it);
		tabHost.addTab(spec);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home: // Home or up button is generally a seperate
								// menu item
			finish();
			// The up button closes this screen.
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
