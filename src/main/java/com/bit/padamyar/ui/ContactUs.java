/*
 * Lists contacts, either from rows already stored or by starting a fetch. If active ContactEntity
 * rows exist, they fill the list at once and the progress panel is hidden. If none exist,
 * GetContacts is constructed with the panel and list view. A local receiver on the "contacts"
 * action reloads all rows and replaces the adapter when its message is "SUCCESS". The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.bit.padamyar.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.adapter.ContactUsAdapter;
import com.bit.padamyar.async.GetContacts;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.object.ContactEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class ContactUs extends BaseActivity {
	private ArrayList<ContactEntity> objects;
	private View statusPanel;
	private BroadcastReceiver mMessageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Contact Us");
		// A ViewStub can be inflated only once, so the inflated panel is kept in a field for later
		// visibility changes.
		statusPanel = ((ViewStub) findViewById(R.id.stub_progress)).inflate();
		pref = getApplicationContext().getSharedPreferences("Padamyar",
				MODE_PRIVATE);
		edit = pref.edit();
		final ListView list = (ListView) findViewById(R.id.contactListView);
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);

		// Falls back to the literal string "adv_link" when the preference is missing.
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		objects = dao.getAllByActive(ContactEntity.class);
		// An empty local table means nothing has been stored yet, so the panel stays showing while
		// GetContacts works.
		if (objects.size() == 0) {
			new GetContacts(getApplicationContext(), statusPanel, list);
		} else {
			statusPanel.setVisibility(View.INVISIBLE);
			ContactUsAdapter adapter = new ContactUsAdapter(
					getApplicationContext(), R.layout.contact_list_item, objects);
			list.setAdapter(adapter);
		}

		// Handler receiver from service:
		mMessageReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Get extra data included in the Intent

				String line = intent.getStringExtra("message");
				// Case is ignored; on success the whole list is read again and the adapter rebuilt
				// rather than updated in place.
				if (line.equalsIgnoreCase("SUCCESS")) {
					objects = dao.getAllByActive(ContactEntity.class);
					ContactUsAdapter adapter = new ContactUsAdapter(
							getApplicationContext(), R.layout.contact_list_item,
							objects);
					list.setAdapter(adapter);
				}

			}
		};

		// Register mMessageReceiver to receive messages.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mMessageReceiver,
						new IntentFilter("contacts"));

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
