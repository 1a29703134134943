/*
 * Binds DJEntity rows: the thumb is loaded through the imageLoader and options of the base
 * adapter, and the name goes into the text view. Each bind replaces the row's click listener, so a
 * recycled row opens the DJ it now shows.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bit.padamyar.core.BaseAdapter;
import com.bit.padamyar.object.DJEntity;
import com.bit.padamyar.ui.DJDetail;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * DJ rows with thumb and name; tapping a row opens DJDetail with that DJ's details.
 */
public class DJListAdapter extends BaseAdapter<DJEntity> {

	public DJListAdapter(Context context, ArrayList<DJEntity> objects) {
		super(context, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when no recycled view is given; parent supplies layout params
			// without attaching the row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dj_list_item, parent,
					false);
		}
		final DJEntity dj = objects.get(position);
		imageLoader.displayImage(dj.thumb, (ImageView) convertView.findViewById(R.id.dj_thumb),
				options);
		((TextView) convertView.findViewById(R.id.dj_name)).setText(dj.djname);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Callers pass the application context, so the screen starts in a new task.
				Intent it = new Intent(mContext, DJDetail.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// idx is unboxed here, so a DJ with a null idx throws; the other extras go as they
				// are under short keys.
				it.putExtra("id", dj.idx.intValue());
				it.putExtra("name", dj.djname);
				it.putExtra("dob", dj.dob);
				it.putExtra("nat", dj.nationality);
				it.putExtra("rel", dj.religious);
				it.putExtra("edu", dj.education);
				it.putExtra("des", dj.description);
				mContext.startActivity(it);
			}
		});
		return convertView;
	}
}
