/*
 * Binds playlist rows and drives playback from them: the button shows pause or play from the
 * song's isplaying flag, and a tap starts PlayService with the song url or stops it. The flag is
 * then flipped, saved with BaseDAO.CRUD and the list redrawn so the icon follows.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.object.PlaylistEntity;
import com.bit.padamyar.service.PlayService;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * Playlist rows: name, artist and description, and a button that plays the song through
 * PlayService, or stops it on the row that is playing. The playing mark is stored through BaseDAO.
 */
public class PlaylistAdapter extends ArrayAdapter<PlaylistEntity> {
	private int resource;
	private BaseDAO dao;

	public PlaylistAdapter(Context context, int resource, ArrayList<PlaylistEntity> objects) {
		super(context, resource, objects);
		this.resource = resource;
		// Each adapter has its own BaseDAO over the context it was given.
		dao = new BaseDAO(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		final PlaylistEntity song = getItem(position);
		((TextView) convertView.findViewById(R.id.txt_song_name)).setText(song.name);
		((TextView) convertView.findViewById(R.id.txt_artist)).setText(song.artist_name);
		((TextView) convertView.findViewById(R.id.txt_song_des)).setText(song.des);
		ImageButton play = (ImageButton) convertView.findViewById(R.id.btn_song_play);
		play.setImageResource(song.isplaying ? R.drawable.btn_pause : R.drawable.btn_play);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent service = new Intent(getContext(), PlayService.class);
				// The choice uses the flag before it is flipped: a playing song stops the service,
				// any other starts it with its url.
				if (song.isplaying) {
					getContext().stopService(service);
				} else {
					service.putExtra("url", song.url);
					getContext().startService(service);
				}
				song.isplaying = !song.isplaying;
				// The flag is stored as 1 or 0 and the song's row replaced by its primary key.
				dao.CRUD(song);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
