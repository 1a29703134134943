package com.bit.padamyar.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.async.GetContacts;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.object.ContactEntity;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * Lists active contacts, each with tappable phone numbers and an optional fax.
 */
public class ContactUs extends BaseActivity {
	private ArrayList<ContactEntity> objects;
	private View statusPanel;
	String[][] contact = {};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Contact Us");
		// A ViewStub can be inflated only once; keep the returned view rather than inflating
		// again.
		statusPanel = ((ViewStub) findViewById(R.id.stub_progress)).inflate();
		pref = getApplicationContext().getSharedPreferences("Padamyar",
				MODE_PRIVATE);
		edit = pref.edit();
		final ListView list = (ListView) findViewById(R.id.contactListView);
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);

		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		objects = (ArrayList<ContactEntity>) dao
				.getAllByActive(ContactEntity.class);
		// With no stored active contacts, GetContacts is given the progress panel and the list.
		// Otherwise the list is built straight from the stored rows.
		if (objects.size() == 0) {
			new GetContacts(getApplicationContext(), statusPanel, list);
		} else {
			ContactUsAdapter adapter = new ContactUsAdapter(
					getApplicationContext(), R.layout.contact_list_item, objects);
			list.setAdapter(adapter);
		}

		// Handler receiver from service:
		BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Get extra data included in the Intent

				String line = intent.getStringExtra("message");
				// Only "SUCCESS", in any case, rebuilds the adapter from a fresh query.
				if (line.equalsIgnoreCase("SUCCESS")) {
					objects = (ArrayList<ContactEntity>) dao
							.getAllByActive(ContactEntity.class);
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
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mMessageReceiver);

	}

	/**
	 * Row adapter. getView reads the row from the activity's objects list, so that must be the
	 * same list the adapter was built with.
	 */
	public class ContactUsAdapter extends ArrayAdapter<ContactEntity> {

		Typeface tf;
		ViewHolder vh;
		SharedPreferences pref = getContext().getSharedPreferences(
				"Padamyar", MODE_PRIVATE);

		public ContactUsAdapter(Context context, int textViewResourceId,
				ArrayList<ContactEntity> contactUs) {
			super(context, textViewResourceId, contactUs);
		}

		class ViewHolder {
			LinearLayout layout;
			TextView title;
			TextView address;
			TextView fax;
			TextView faxLable;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ContactEntity obj = objects.get(position);

			if (convertView == null) {
				vh = new ViewHolder();

				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.contact_list_item, null);
				// The typeface is loaded once per inflated row, not on every bind.
				tf = Util.mm(getContext());
				vh.title = (TextView) convertView
						.findViewById(R.id.txt_contact_title);
				vh.address = (TextView) convertView
						.findViewById(R.id.txt_contact_address);
				vh.fax = (TextView) convertView
						.findViewById(R.id.txt_contact_fax);
				vh.faxLable = (TextView) convertView
						.findViewById(R.id.textView2);

				vh.title.setTypeface(tf);
				vh.address.setTypeface(tf);
				vh.layout = (LinearLayout) convertView
						.findViewById(R.id.phoneLayout);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so old phone views are cleared first; otherwise numbers from
			// earlier rows would pile up.
			vh.layout.removeAllViews();
			// One link per comma-separated part, kept as is: "111, 222" gives "111" and " 222". An
			// empty field still yields one empty link.
			String[] phone = obj.contact_telephone.split(",");
			for (String string : phone) {
				final TextView tv = new TextView(getApplicationContext());
				tv.setPadding(4, 4, 4, 4);
				// The underline and blue colour mark the number as a link.
				tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				tv.setTextColor(Color.parseColor("#0000ff"));
				tv.setText(string);
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// ACTION_DIAL only fills in the dialer; the user still places the call.
						Intent call = new Intent(Intent.ACTION_DIAL);
						call.setData(Uri.parse("tel:" + tv.getText().toString()));
						startActivity(call);
					}
				});
				vh.layout.addView(tv);
			}
			Log.v("phone", obj.contact_telephone);

			// A fax stored as the text "null", in any case, hides both the fax and its label.
			// INVISIBLE keeps their space so the rows line up.
			if (getItem(position).contact_fax.equalsIgnoreCase("null")) {
				vh.fax.setVisibility(View.INVISIBLE);
				vh.faxLable.setVisibility(View.INVISIBLE);
			} else {
				vh.fax.setVisibility(View.VISIBLE);
				vh.faxLable.setVisibility(View.VISIBLE);
			}

			vh.title.setText(getItem(position).contact_title);
			vh.address.setText(getItem(position).contact_address);
			vh.fax.setText(getItem(position).contact_fax);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
				}
			});

			return convertView;
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home: // Home or up button is generally a seperate
								// menu item
			finish();
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
