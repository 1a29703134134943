/*
 * Downloads the Contact Us section, saves each contact through dao, and broadcasts the outcome on
 * the "contacts" action with a SUCCESS or FAIL message extra. The constructor issues the request,
 * to contact_us_link plus "/" and the stored contact_us_version. The screen constructor also takes
 * the list and status panel, which onSuccess refills and hides. The version constructor, used by
 * GetConfig, only saves and broadcasts.
 */
package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.ContactUsAdapter;
import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.ContactEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetContacts extends BaseREST {
	
	private String version;
	
	private View statusPanel;
	private ListView lv;
	
	/**
	 * Constructor for a screen: after saving, the list is refilled from the database and the
	 * status panel hidden. version is the stored one, which a download keeps.
	 */
	public GetContacts(Context mContext, View view, ListView list) {
		super(mContext);
		this.statusPanel=view;
		this.lv=list;
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		version = pref.getString("contact_us_version", "0");
		if (pref.getString("contact_us_link", "") != null) {
			client.get(pref.getString("contact_us_link", "") + "/" +pref.getString("contact_us_version", "0"), handler);
			
		}
	}
	
	/**
	 * The version given is saved after success, while the request path still uses the stored
	 * version.
	 */
	public GetContacts(Context mContext,String version) {
		super(mContext);
		this.version = version;
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		if (pref.getString("contact_us_link", "") != null) {
			Log.e("GETCONTACT",pref.getString("contact_us_link", "") + "/" +pref.getString("contact_us_version", "0"));
			client.get(pref.getString("contact_us_link", "") + "/" + pref.getString("contact_us_version", "0"), handler);
			
		}
	}

	@Override
	protected void onStart() {
		
	}

	@Override
	protected void onFinish() {
		
	}

	@Override
	protected void onFailure(){

		Intent intent = new Intent("contacts");
		intent.putExtra("message", "FAIL");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	@Override
	protected void onSuccess(String content) {
		try {
			JSONObject main = new JSONObject(content);
			status = parser.getInt(main, "status");
			message =  parser.getString(main, "message");
				
				JSONArray array_contactus = parser
						.getJSONArray(main, "contact_us");
				
				// Contacts are saved one at a time, so a parse error midway keeps those already
				// saved while the stored version stays unchanged.
				for (int i = 0; i < array_contactus.length(); i++) {
					JSONObject object_contact = array_contactus
							.getJSONObject(i);
					ContactEntity contact = new ContactEntity();
					
					contact.contact_id = parser.getInt(object_contact, "contact_id");
					contact.contact_title = parser
							.getString(object_contact, "contact_title");
					contact.contact_address = parser.getString(object_contact,
							"contact_address");
					contact.contact_telephone = parser.getString(object_contact,
							"contact_telephone");
					contact.contact_fax = parser.getString(object_contact,
							"contact_fax");
				
					
					// A missing or non-numeric "active" throws NumberFormatException, which the
					// catch below handles like a JSON error.
					contact.active = Integer.parseInt(parser.getString(
							object_contact, "active"));

					dao.CRUD(contact);
				}
				
				// statusPanel is null only for the version constructor, so the UI changes only
				// when a screen asked. The list is rebuilt from dao.getAllByActive rather than
				// from the parsed rows, so contacts saved earlier also show.
				if (statusPanel != null) {
					dao = new BaseDAO(mContext);
					ArrayList<ContactEntity> objects= dao.getAllByActive(ContactEntity.class);
					ContactUsAdapter adapter = new ContactUsAdapter(mContext, R.layout.highlight_list_item, objects);
					lv.setAdapter(adapter);
					statusPanel.setVisibility(View.INVISIBLE);
					
					
				}
			
			// end of data looping
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		
		// Reached only when every contact was read and saved.
		pref.edit().putString("contact_us_version", version).commit();
		Intent intent = new Intent("contacts");
		intent.putExtra("message", "SUCCESS");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

}
