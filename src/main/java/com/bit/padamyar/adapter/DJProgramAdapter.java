/*
 * Lists a DJ's programs, binding each ProgramEntity's name and time into program_item rows, using
 * the context and list held by the base adapter.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bit.padamyar.core.BaseAdapter;
import com.bit.padamyar.object.ProgramEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * A DJ's programs: name and time of each.
 */
public class DJProgramAdapter extends BaseAdapter<ProgramEntity> {

	public DJProgramAdapter(Context context, ArrayList<ProgramEntity> objects) {
		super(context, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; both texts are set on every bind, so nothing from an
		// earlier program remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.program_item, parent,
					false);
		}
		((TextView) convertView.findViewById(R.id.txt_name)).setText(objects.get(position).name);
		((TextView) convertView.findViewById(R.id.txt_time)).setText(objects.get(position).time);
		return convertView;
	}
}
