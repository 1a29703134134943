/*
 * Shows today's active playlist under an ad banner, with a header and a button that opens the song
 * request form activity. Two local receivers keep the list current. A "playlist" broadcast with a
 * SUCCESS message reloads the entries. Any "playservice" broadcast clears the playing mark on
 * every active entry, saves each one and redraws the list. Both receivers are registered in
 * onCreateView and removed in onDestroyView.
 */
package com.bit.padamyar.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bit.ads.AdBanner;
import com.bit.padamyar.adapter.PlaylistAdapter;
import com.bit.padamyar.core.BaseFragment;
import com.bit.padamyar.object.PlaylistEntity;
import com.bit.padamyar.util.Util;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

public class SongRequest extends BaseFragment {
	Activity _c;
	ListView list;
	private ArrayList<PlaylistEntity> objects = new ArrayList<PlaylistEntity>();
	Typeface tf;
	private BroadcastReceiver mMessageReceiver, completeReceiver;

	public SongRequest() {
	}

	public SongRequest(Context c) {
		super(c);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_c = getActivity();
		tf = Util.roboto(_c);
		View view = inflater.inflate(R.layout.fragment_song_request, null);
		AdBanner adBanner = (AdBanner) view.findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		list = (ListView) view.findViewById(R.id.playlist_list);
		RelativeLayout listHeaderView = (RelativeLayout) inflater.inflate(
				R.layout.header_layout, null);
		// The header is added before setAdapter, which older ListView versions require.
		list.addHeaderView(listHeaderView);

		// The header label is looked up in the fragment layout, not in the inflated header view.
		TextView listHeaderTView = (TextView) view
				.findViewById(R.id.todayPlayList);
		listHeaderTView.setTypeface(tf);

		Button songRequest = (Button) view
				.findViewById(R.id.songRequestBtn);
		songRequest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(_c, SongRequestForm.class);
				startActivity(i);
			}
		});

		// The first load uses the same query as the success broadcast, so both paths show the same
		// rows.
		objects = dao.getAllByActive(PlaylistEntity.class);
		PlaylistAdapter adapter = new PlaylistAdapter(_c,
				R.layout.playlist_list_item, objects);
		list.setAdapter(adapter);

		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String msg = intent.getStringExtra("message");
				// Other messages keep the current list.
				if (msg.equalsIgnoreCase("SUCCESS")) {
					objects = dao.getAllByActive(PlaylistEntity.class);
					PlaylistAdapter adapter = new PlaylistAdapter(_c,
							R.layout.playlist_list_item, objects);
					list.setAdapter(adapter);
				}

			}
		};
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				mMessageReceiver, new IntentFilter("playlist"));
		completeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// There is no message check here, so every broadcast on this action resets the
				// flags. Each entity is written back through dao.CRUD so the cleared state
				// persists, and then a new adapter shows it.
				objects = dao.getAllByActive(PlaylistEntity.class);
				for (int i = 0; i < objects.size(); i++) {
					objects.get(i).isplaying = false;
					dao.CRUD(objects.get(i));
				}
				PlaylistAdapter adapter = new PlaylistAdapter(_c,
						R.layout.playlist_list_item, objects);
				list.setAdapter(adapter);
			}
		};
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				completeReceiver, new IntentFilter("playservice"));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both receivers must be unregistered, matching the two registrations in onCreateView.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(completeReceiver);
	}
}
