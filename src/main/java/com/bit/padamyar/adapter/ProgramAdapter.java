/*
 * Feeds an expandable list of DailyProgramEntity: each group shows a program's name and time, and
 * its single child shows the same entity's start and end times and interval. Both views inflate
 * program_item and keep their text views in holders stored as tags.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyar.util.VH2;
import com.bit.padamyar.util.ViewHolder1;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * Daily programs: a group per program with its name and time, and one child with its start and
 * end times and its interval.
 */
public class ProgramAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private ArrayList<DailyProgramEntity> objects;

	public ProgramAdapter(Context context, ArrayList<DailyProgramEntity> objects) {
		this.mContext = context;
		this.objects = objects;
	}

	@Override
	public int getGroupCount() {
		return objects.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, whatever the program.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return objects.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child is the group's own entity; childPosition is ignored.
		return objects.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Always 0 here, since each group has a single child.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change whenever the list changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		ViewHolder1 vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.program_item, parent,
					false);
			vh = new ViewHolder1();
			vh.name = (TextView) convertView.findViewById(R.id.txt_name);
			vh.time = (TextView) convertView.findViewById(R.id.txt_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder1) convertView.getTag();
		}
		DailyProgramEntity program = objects.get(groupPosition);
		vh.name.setText(program.name);
		vh.time.setText(program.time);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		VH2 vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.program_item, parent,
					false);
			vh = new VH2();
			vh.name = (TextView) convertView.findViewById(R.id.txt_name);
			vh.time = (TextView) convertView.findViewById(R.id.txt_time);
			convertView.setTag(vh);
		} else {
			vh = (VH2) convertView.getTag();
		}
		DailyProgramEntity program = objects.get(groupPosition);
		// A program from "08:00" to "09:00" shows "08:00 - 09:00" in the name field and its
		// interval in the time field.
		vh.name.setText(program.start_time + " - " + program.end_time);
		vh.time.setText(program.interval);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children can't be selected; they only show details of their group.
		return false;
	}
}
