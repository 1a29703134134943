/*
 * Displays a person's profile taken entirely from intent extras: "name", "dob", "nat", "rel",
 * "edu" and "des". Every field uses the Util.mm typeface, and an ad banner sits above them. It is
 * a plain Activity, and DJDetail hosts it as its Bio tab and supplies these extras. Tapping the
 * description opens Description with the same text.
 */
package com.bit.padamyar.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bit.ads.AdBanner;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

public class Biography extends Activity {

	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	private Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bio_layout);
		// The typeface is loaded before initUi because initUi applies it to every field.
		tf = Util.mm(this.getApplicationContext());
		initUi();
	}

	public void initUi() {
		pref = getApplicationContext().getSharedPreferences("Padamyar",
				MODE_PRIVATE);
		edit = pref.edit();
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);

		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		TextView name = (TextView) findViewById(R.id.txtName);

		TextView dob = (TextView) findViewById(R.id.txtdob);

		TextView nation = (TextView) findViewById(R.id.txtNation);

		TextView religious = (TextView) findViewById(R.id.txtreli);

		TextView edu = (TextView) findViewById(R.id.txtedu);

		TextView des = (TextView) findViewById(R.id.btndes);

		// Extras are required: getExtras returns null when the intent carries none, and the next
		// line would then throw.
		Bundle extra = getIntent().getExtras();
		String sname = extra.getString("name");

		String sdob = extra.getString("dob");
		String snat = extra.getString("nat");
		String srel = extra.getString("rel");
		String sedu = extra.getString("edu");
		// Final so the click listener can hand the same text on to Description.
		final String sdes = extra.getString("des");
		name.setTypeface(tf);
		dob.setTypeface(tf);
		nation.setTypeface(tf);
		religious.setTypeface(tf);
		edu.setTypeface(tf);
		des.setTypeface(tf);

		name.setText(sname);
		dob.setText(sdob);
		nation.setText(snat);
		religious.setText(srel);
		edu.setText(sedu);
		des.setText(sdes);

		des.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(
						Biography.this.getApplicationContext(),
						Description.class);
				// Description reads this value back under the same "des" key.
				it.putExtra("des", sdes);
				startActivity(it);
			}
		});
	}
}
