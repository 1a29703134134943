/*
 * Shows the stored daily programme schedule in an expandable list under an ad banner. It reloads
 * the list from the DAO whenever a local broadcast on the "dailyprogram" action reports success.
 * The receiver is registered when the view is built and unregistered when it is torn down, so each
 * view has one live listener.
 */
package com.bit.padamyar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.bit.ads.AdBanner;
import com.bit.padamyar.adapter.ProgramAdapter;
import com.bit.padamyar.core.BaseFragment;
import com.bit.padamyar.object.DailyProgramEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class DailyPrograms extends BaseFragment {
	private ExpandableListView list;
	private ArrayList<DailyProgramEntity> objects = new ArrayList<DailyProgramEntity>();
	private BroadcastReceiver mMessageReceiver;

	public DailyPrograms() {
	}

	public DailyPrograms(Context c) {
		super(c);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_daily, null);
		AdBanner adBanner = (AdBanner) v.findViewById(R.id.adBanner1);
		// The banner's server address comes from the "adv_link" preference, and the fallback is
		// the key name itself.
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));
		
		list = (ExpandableListView) v.findViewById(R.id.daily_list);
		objects = dao.getAll(DailyProgramEntity.class);
		
		ProgramAdapter adapter = new ProgramAdapter(mContext, objects);
		list.setAdapter(adapter);
		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String msg = intent.getStringExtra("message");
				// Only a message equal to SUCCESS, ignoring case, triggers a reload. The list then
				// gets a fresh adapter over the newly read entities rather than an update to the
				// old one.
				if(msg.equalsIgnoreCase("SUCCESS")){
					objects = dao.getAll(DailyProgramEntity.class);
					for(int i =0; i < objects.size(); i++){
						Log.e("order", objects.get(i).order+"");
					}
					ProgramAdapter adapter = new ProgramAdapter(mContext,objects);
					list.setAdapter(adapter);
				}
				
			}
		};
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				mMessageReceiver, new IntentFilter("dailyprogram"));
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView, so a rebuilt view does not leave an older
		// receiver still pointing at a discarded list.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
	}
}
