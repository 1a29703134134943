/*
 * Shows HighlightEntity rows in the layout the caller passes, keeping the name and description
 * views in a ViewHolder tag so recycled rows skip the lookups.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bit.padamyar.object.HighlightEntity;
import com.bit.padamyar.util.Util;
import com.bit.padamyar.util.ViewHolder;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * Highlight rows: the name and the description of each highlight.
 */
public class HighlightAdapter extends ArrayAdapter<HighlightEntity> {
	/**
	 * The layout given to the constructor; it must contain highlight_name and highlight_desc.
	 */
	private int resource;

	public HighlightAdapter(Context context, int resource, ArrayList<HighlightEntity> objects) {
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
			vh = new ViewHolder();
			vh.highlight_name = (TextView) convertView.findViewById(R.id.highlight_name);
			vh.highlight_desc = (TextView) convertView.findViewById(R.id.highlight_desc);
			// The typeface stays with the view, so it is set only when the row is inflated.
			vh.highlight_desc.setTypeface(Util.mm(getContext()));
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.highlight_name.setText(getItem(position).name);
		vh.highlight_desc.setText(getItem(position).desc);
		return convertView;
	}
}
