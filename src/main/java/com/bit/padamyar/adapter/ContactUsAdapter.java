/*
 * Shows one contact per row from a list of ContactEntity. getView inflates contact_list_item only
 * when no recycled view is given, keeps its views in a ViewHolder stored as the view's tag, and on
 * every bind rebuilds the phone links, sets the fax visibility and fills in the text.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bit.padamyar.object.ContactEntity;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * Contact rows: title, address, one dial link per phone number, and the fax, hidden when it is
 * "null".
 */
public class ContactUsAdapter extends ArrayAdapter<ContactEntity> {

	/**
	 * tf and vh are fields, so each getView overwrites them; they only hold the row being bound.
	 */
	Typeface tf;
	ViewHolder vh;
	SharedPreferences pref = getContext().getSharedPreferences(
			"Padamyar", Context.MODE_PRIVATE);

	/**
	 * textViewResourceId goes to ArrayAdapter, but getView always inflates contact_list_item
	 * itself.
	 */
	public ContactUsAdapter(Context context, int textViewResourceId,
			ArrayList<ContactEntity> contactUs) {
		super(context, textViewResourceId, contactUs);
	}

	/**
	 * Caches the row's views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout layout;
		TextView title;
		TextView address;
		TextView fax;
		TextView faxLabel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContactEntity obj = getItem(position);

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
			vh.faxLabel = (TextView) convertView
					.findViewById(R.id.textView2);

			vh.title.setTypeface(tf);
			vh.address.setTypeface(tf);
			vh.layout = (LinearLayout) convertView
					.findViewById(R.id.phoneLayout);
			// The tag carries the holder to later binds of this recycled view.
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
		// contact_telephone and contact_fax must not be null, since split and equalsIgnoreCase are
		// called on them.
		for (String number : phone) {
			final TextView tv = new TextView(getContext());
			tv.setPadding(4, 4, 4, 4);
			// The underline and blue colour mark the number as a link.
			tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			tv.setTextColor(Color.parseColor("#0000ff"));
			tv.setText(number);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ACTION_DIAL only fills in the dialer; the user still places the call.
					Intent call = new Intent(Intent.ACTION_DIAL);
					// The link's own text builds the uri, so "111" dials tel:111 and " 222" keeps
					// its leading space as tel: 222.
					call.setData(Uri.parse("tel:" + tv.getText().toString()));
					// Callers pass the application context, so the dialer starts in a new task.
					call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(call);
				}
			});
			vh.layout.addView(tv);
		}
		Log.v("phone", obj.contact_telephone);

		// A fax stored as the text "null", in any case, hides both the fax and its label.
		// INVISIBLE keeps their space so the rows line up.
		if (getItem(position).contact_fax.equalsIgnoreCase("null")) {
			vh.fax.setVisibility(View.INVISIBLE);
			vh.faxLabel.setVisibility(View.INVISIBLE);
		} else {
			// Both branches set visibility because a recycled row may arrive hidden from an
			// earlier item.
			vh.fax.setVisibility(View.VISIBLE);
			vh.faxLabel.setVisibility(View.VISIBLE);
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
