/*
 * Activity that lets the user request a song: it loads SongEntity rows from the local database
 * into a spinner, shows the artist of the chosen song, and on the request button checks that name,
 * email and description are filled, that the email matches a simple pattern and that the device is
 * online before starting SongRequestAsync. The selection listener and the click listener share
 * state through songid, and checkemail hands its result to the click handler through the
 * emailcheck field.
 */
package com.bit.padamyar.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.async.SongRequestAsync;
import com.bit.padamyar.object.SongEntity;
import com.bit.padamyar.util.NetworkListener;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SongRequestForm extends SherlockActivity {

	/**
	 * Song names in the same order as obj_song, so one spinner position indexes both lists.
	 */
	ArrayList<String> songList = new ArrayList<String>();
	ArrayList<SongEntity> obj_song = new ArrayList<SongEntity>();
	Context context;
	private SharedPreferences pref;
	private Spinner songSpinner;
	private EditText usernameET, emailET;
	private SharedPreferences.Editor edit;
	/**
	 * Set by the spinner listener and concatenated into the request as a string, so id 42 is sent
	 * as "42".
	 */
	private Integer songid;
	TextView artistName;
	/**
	 * Written by checkemail and read straight after it in the click handler, so the call must come
	 * before the test.
	 */
	private boolean emailcheck;
	private BaseDAO dao;
	Typeface tf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_song);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The DAO must exist before init runs, since init loads the song list through it.
		dao = new BaseDAO(getApplicationContext());
		init();
	}

	private void init() {
		context = this;
		tf = Util.roboto(context);
		obj_song = dao.getAllByActive(SongEntity.class);
		for (int i = 0; i < obj_song.size(); i++) {
			songList.add(obj_song.get(i).name);
		}

		getSupportActionBar().setTitle("Song Request Form");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		pref = getApplicationContext().getSharedPreferences("Padamyar",
				Context.MODE_PRIVATE);
		edit = pref.edit();

		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		// The ad server URL comes from the stored "adv_link" preference; when it is unset, the
		// literal text "adv_link" is passed instead.
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		songSpinner = (Spinner) findViewById(R.id.songsSpinner);
		songSpinner.setPrompt("Please select a song !");

		usernameET = (EditText) findViewById(R.id.username);
		emailET = (EditText) findViewById(R.id.email);
		TextView spinnerTitle = (TextView) findViewById(R.id.spinnerText);
		spinnerTitle.setTypeface(tf);
		artistName = (TextView) findViewById(R.id.artistTView);
		artistName.setTypeface(tf);

		ArrayAdapter<String> songs = new ArrayAdapter<String>(context,
				R.layout.spinner_text, songList);
		songs.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		songSpinner.setAdapter(songs);

		songSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// This works because the adapter was built from songList, which was filled in
				// obj_song order.
				artistName.setText(obj_song.get(position).artist_name);
				songid = obj_song.get(position).idx;
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		Button request = (Button) findViewById(R.id.songRequestBtn);
		request.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText username = (EditText) findViewById(R.id.username);
				EditText email = (EditText) findViewById(R.id.email);
				EditText desc = (EditText) findViewById(R.id.descEditTxt);

				String sname = username.getText().toString();
				String semail = email.getText().toString();
				String sdesc = desc.getText().toString();

				// Only exactly empty text is rejected; a field holding only spaces passes this
				// check.
				if (sname.equalsIgnoreCase("") || semail.equalsIgnoreCase("")
						|| sdesc.equalsIgnoreCase("")) {
					Toast.makeText(SongRequestForm.this,
							"All Fields Required.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				checkemail(semail);

				if (emailcheck) {
					// Connectivity is checked only after the fields and email pass, so an offline
					// user sees validation messages first.
					if (NetworkListener.isOnline(context)) {
						new SongRequestAsync(SongRequestForm.this, "" + songid,
								username.getText().toString(), email.getText()
										.toString(), desc.getText().toString())
								.execute("");
					} else {
						Toast.makeText(context,
								"Cannot send while you are offline", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(SongRequestForm.this,
							"Your Email is not valid", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public void checkemail(String email) {
		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = pattern.matcher(email);
		emailcheck = matcher.matches();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		// The up button closes this activity; other items go to the superclass, whose answer is
		// returned.
		case android.R.id.home:
			finish();
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

}
