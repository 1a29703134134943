/*
 * Shows the programs that belong to one DJ. It reads the DJ id from the launching intent, loads
 * the matching ProgramEntity rows from the local database through BaseDAO, and gives them to a
 * DJProgramAdapter that fills the list view. The ad banner's server address comes from shared
 * preferences.
 */
package com.bit.padamyar.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.bit.ads.AdBanner;
import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.DJProgramAdapter;
import com.bit.padamyar.object.ProgramEntity;
import com.bit.padamyar.util.Constants;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class Programs extends Activity{
	private BaseDAO dao;
	
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_layout);
		
		pref = getApplicationContext().getSharedPreferences(Constants.SHARED_PREF, MODE_PRIVATE);
		edit = pref.edit();
		
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		// A stored "adv_link" value wins; Constants.advLink is used only when nothing is stored
		// under that key.
		adBanner.setServerURL(pref.getString("adv_link", Constants.advLink));
		
		// The launching intent must carry extras; if the "id" key is absent, Bundle.getInt returns
		// 0.
		int id = getIntent().getExtras().getInt("id");
		dao = new BaseDAO(getApplicationContext());
		// The id is passed as text, so 7 becomes "7", and is matched against the "djidx" column;
		// the result may be empty, which leaves the list blank.
		ArrayList<ProgramEntity> program = dao.getById(ProgramEntity.class, "djidx", id+"");
		Log.e("program", program.size()+"");
		
		DJProgramAdapter adapter = new DJProgramAdapter(getApplicationContext(), program);
		ListView lv = (ListView) findViewById(R.id.djproList);
		lv.setAdapter(adapter);
	}
}
