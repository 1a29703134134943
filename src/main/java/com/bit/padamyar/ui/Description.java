/*
 * Shows a long description passed in the "des" extra, in the Util.mm typeface, under an action bar
 * with an up button and above an ad banner. Biography starts this screen when its description is
 * tapped.
 */
package com.bit.padamyar.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

public class Description extends SherlockActivity {
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.des_layout);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		pref = getApplicationContext().getSharedPreferences("Padamyar",
				MODE_PRIVATE);
		edit = pref.edit();
		final AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);

		// Falls back to the literal string "adv_link" when the preference is missing.
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		// Extras are required: with none, getExtras returns null and reading "des" would throw.
		Bundle extra = getIntent().getExtras();
		String des = extra.getString("des");

		TextView tvDes = (TextView) findViewById(R.id.txtdes);

		tvDes.setTypeface(Util.mm(getApplicationContext()));

		tvDes.setText(des);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home: // Home or up button is generally a seperate
								// menu item
			finish();
			// The up button closes this screen and returns to the caller.
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
