/*
 * Shows the "About Us" text, an ad banner and two link buttons. The text is the detail of the
 * first active AboutEntity read through dao. A local receiver on the "about" action reads the
 * table again whenever its message is "SUCCESS", so a refresh made elsewhere shows up on screen.
 * The receiver is registered in onCreate and unregistered in onDestroy, and the two calls must
 * stay paired.
 */
package com.bit.padamyar.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.object.AboutEntity;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class Aboutus extends BaseActivity {
	private ArrayList<AboutEntity> objects;
	private BroadcastReceiver mMessageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aboutus);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle("About Us");

		pref = getApplicationContext().getSharedPreferences("Padamyar",
				MODE_PRIVATE);

		edit = pref.edit();
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);

		// The banner's server comes from the "adv_link" preference; when that key is missing, the
		// literal string "adv_link" is passed instead.
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		// Final so the anonymous receiver below can update the same view.
		final TextView des = (TextView) findViewById(R.id.highlightDes);

		des.setTypeface(Util.mm(getApplicationContext()));

		objects = dao.getAllByActive(AboutEntity.class);
		// With no active rows, the text view keeps whatever its layout sets.
		if (objects.size() != 0) {
			des.setText(objects.get(0).ab_detail);
		}
		// Handler receiver from service:
		mMessageReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				String line = intent.getStringExtra("message");

				// The comparison ignores case, so "success" also matches; any other message is
				// ignored and leaves the text as it is.
				if (line.equalsIgnoreCase("SUCCESS")) {
					objects = dao.getAllByActive(AboutEntity.class);
					if (objects.size() != 0) {
						des.setText(objects.get(0).ab_detail);
					}
				}

			}
		};

		// Register mMessageReceiver to receive messages.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mMessageReceiver,
						new IntentFilter("about"));

		ImageView facebook = (ImageView) findViewById(R.id.imgfacebook);
		// Each button opens its link in whatever app handles ACTION_VIEW for web addresses.
		facebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse("http://www.facebook.com/"));
				startActivity(it);
			}
		});
		ImageView web = (ImageView) findViewById(R.id.imgweb);
		web.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse("http://www.station.example/home"));
				startActivity(it);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops broadcasts from reaching a receiver that holds a destroyed
		// activity's views.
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
			// The up button simply closes this screen and returns to the one below it.
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
