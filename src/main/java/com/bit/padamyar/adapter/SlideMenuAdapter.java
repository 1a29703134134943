/*
 * Binds SlideMenu entries to slide_menu_item rows in list order, setting each entry's name as the
 * row text.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bit.padamyar.core.BaseAdapter;
import com.bit.padamyar.object.SlideMenu;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * The sliding menu's rows, one per entry in list order, each showing the entry's name.
 */
public class SlideMenuAdapter extends BaseAdapter<SlideMenu> {

	public SlideMenuAdapter(Context context, ArrayList<SlideMenu> objects) {
		super(context, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast below requires the root of slide_menu_item to be a TextView.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.slide_menu_item,
					parent, false);
		}
		((TextView) convertView).setText(objects.get(position).name);
		return convertView;
	}
}
