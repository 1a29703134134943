/*
 * Shows the manual layout with an up button and points its ad banner at the stored adv_link
 * preference.
 */
package com.bit.padamyar.ui;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.util.Constants;
import com.bit.padamyarfmv2.R;

/**
 * Shows the user manual under an ad banner; the up button closes the screen.
 */
public class Manual extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("User Manual");
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		// pref comes from BaseActivity; Constants.advLink is used when no adv_link is stored.
		adBanner.setServerURL(pref.getString("adv_link", Constants.advLink));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the screen and returns false; other items go to the superclass.
		boolean res = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;

		default:
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}
}
