/*
 * Lists DJs, either from stored rows or by starting a fetch. If active DJEntity rows exist, an
 * adapter is attached at once and the progress panel is hidden. If none exist, the panel is shown
 * and GetDJ is constructed with it and the list view. A local receiver on the "dj" action hides
 * the panel for any message, and on "SUCCESS" it reloads all rows and sets a new adapter. The list
 * field is assigned in both branches before the receiver can use it. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.bit.padamyar.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.DJListAdapter;
import com.bit.padamyar.async.GetDJ;
import com.bit.padamyar.object.DJEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class DJs extends SherlockActivity {

	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	private View statusPanel;
	private ArrayList<DJEntity> objects;
	private ListView list;
	private BaseDAO dao;
	private BroadcastReceiver mMessageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dj_layout);
		// The stub can be inflated only once, so the panel view is kept for the receiver to hide
		// later.
		statusPanel = ((ViewStub) findViewById(R.id.stub_progress)).inflate();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("DJs");

		dao = new BaseDAO(getApplicationContext());

		pref = getApplicationContext().getSharedPreferences("Padamyar",
				Context.MODE_PRIVATE);

		edit = pref.edit();
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);

		// Falls back to the literal string "adv_link" when the preference is missing.
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		objects = dao.getAllByActive(DJEntity.class);
		if (objects.size() == 0) {
			// The panel is made visible explicitly while GetDJ fetches.
			statusPanel.setVisibility(View.VISIBLE);
			// The list is looked up in both branches because the receiver later calls setAdapter
			// on this field.
			list = (ListView) findViewById(R.id.dj_list);
			new GetDJ(getApplicationContext(), statusPanel, list);
		} else {
			statusPanel.setVisibility(View.INVISIBLE);
			DJListAdapter adapter = new DJListAdapter(getApplicationContext(),
					objects);
			adapter.notifyDataSetChanged();
			list = (ListView) findViewById(R.id.dj_list);
			list.setAdapter(adapter);
		}

		// Handler receiver from service:
		mMessageReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Get extra data included in the Intent
				String line = intent.getStringExtra("message");
				// The panel is hidden for every message, not only success, so it does not stay on
				// screen after a failed fetch.
				if (statusPanel != null) {
					statusPanel.setVisibility(View.INVISIBLE);
				}
				// Case is ignored; any other message leaves the list as it is.
				if (line.equalsIgnoreCase("SUCCESS")) {
					objects = dao.getAllByActive(DJEntity.class);
					DJListAdapter adapter = new DJListAdapter(
							getApplicationContext(), objects);
					list.setAdapter(adapter);
				}
			}
		};

		// Register mMessageReceiver to receive messages.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mMessageReceiver, new IntentFilter("dj"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mMessageReceiver);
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
