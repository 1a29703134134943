/*
 * Lists the active highlight entries under an ad banner and rebuilds the list when a "highlight"
 * local broadcast reports success. Data is read through the inherited DAO when the view is created
 * and again on each successful broadcast. The receiver lives from onCreateView to onDestroyView.
 */
package com.bit.padamyar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bit.ads.AdBanner;
import com.bit.padamyar.adapter.HighlightAdapter;
import com.bit.padamyar.core.BaseFragment;
import com.bit.padamyar.object.HighlightEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class Highlight extends BaseFragment {
	private ListView list;
	private ArrayList<HighlightEntity> objects = new ArrayList<HighlightEntity>();
	private BroadcastReceiver mMessageReceiver;

	public Highlight() {
	}

	public Highlight(Context c) {
		super(c);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Preferences and their editor are fetched again here, before the banner reads "adv_link"
		// from them.
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		View v = inflater.inflate(R.layout.fragment_highlight, null);
		AdBanner adBanner = (AdBanner) v.findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));
		
		list = (ListView) v.findViewById(R.id.highlight_list);
		// Entries come from getAllByActive, the same query the success broadcast reruns, so both
		// paths show the same set.
		objects = dao.getAllByActive(HighlightEntity.class);
		HighlightAdapter adapter = new HighlightAdapter(mContext, R.layout.highlight_list_item,objects);
		list.setAdapter(adapter);
		
		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String msg = intent.getStringExtra("message");
				// Any other message leaves the current adapter in place.
				if(msg.equalsIgnoreCase("SUCCESS")){
					objects = dao.getAllByActive(HighlightEntity.class);
					HighlightAdapter adapter = new HighlightAdapter(mContext, R.layout.highlight_list_item,objects);
					list.setAdapter(adapter);
				}
			}
		};
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				mMessageReceiver, new IntentFilter("highlight"));
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here matches the registration in onCreateView, so a rebuilt view does not
		// leave a second receiver behind.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
	}
}
