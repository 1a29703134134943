package com.bit.padamyar.async;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.adapter.NewsAdapter;
import com.bit.padamyar.core.BaseREST;
import com.bit.padamyar.object.NewsEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNews extends BaseREST {
	private String version;
	/**
	 * Filled only by the list-refresh constructor; onSuccess touches it only when statusPanel is
	 * non-null.
	 */
	private ListView lv;
	/**
	 * Its non-null value is what switches on the list refresh in onSuccess.
	 */
	private View statusPanel;

	public GetNews(Context mContext, String version) {
		super(mContext);
		this.version = version;
		this.mContext = mContext;
		pref = mContext
				.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		if (pref.getString("news_link", "") != null) {
			Log.e("getnews", "start");
			// Requests news_link + "/" + news_version, with "0" as the version when none is saved
			// yet.
			client.get(pref.getString("news_link", "") + "/"
					+ pref.getString("news_version", "0"), handler);
		}
	}

	/**
	 * Keeps the stored version; with this constructor statusPanel is non-null, which turns on the
	 * list refresh in onSuccess.
	 */
	public GetNews(Context mContext, View statusPanel, ListView lv) {
		super(mContext);
		this.statusPanel = statusPanel;
		this.lv = lv;
		pref = mContext
				.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		// The saved version is both sent in the URL and written back on success, so the request
		// path stays the same.
		version = pref.getString("news_version", "0");
		if (pref.getString("news_link", "") != null) {

			client.get(pref.getString("news_link", "") + "/"
					+ pref.getString("news_version", "0"), handler);
		}
	}

	@Override
	protected void onStart() {

	}

	@Override
	protected void onFinish() {

	}

	@Override
	protected void onSuccess(String result) {
		try {
			JSONObject main = new JSONObject(result);
			status = parser.getInt(main, "status");
			message = parser.getString(main, "message");
			// Any status other than 1 skips the entries. Execution still falls through to saving
			// the version and the SUCCESS broadcast.
			if (status == 1) {
				JSONArray array_news = parser.getJSONArray(main, "news");
				for (int i = 0; i < array_news.length(); i++) {
					JSONObject object_news = array_news.getJSONObject(i);
					NewsEntity news = new NewsEntity();
					news.idx = parser.getInt(object_news, "idx");
					news.name = parser.getString(object_news, "name");
					news.des = parser.getString(object_news, "desc");
					news.active = Integer.parseInt(parser.getString(
							object_news, "active"));
					dao.CRUD(news);
				}

				if (statusPanel != null) {
					// A new BaseDAO replaces the inherited dao before the read-back, so the list
					// is built from what the loop above just wrote.
					dao = new BaseDAO(mContext);

					// Only rows that getAllByActive returns are shown; the adapter is built with
					// the highlight list item layout.
					ArrayList<NewsEntity> objects = dao.getAllByActive(NewsEntity.class);
					NewsAdapter adapter = new NewsAdapter(mContext,
							R.layout.highlight_list_item, objects);
					lv.setAdapter(adapter);
					// INVISIBLE hides the panel but keeps its space in the layout.
					statusPanel.setVisibility(View.INVISIBLE);
				}

			}

		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		pref.edit().putString("news_version", version).commit();

		Intent intent = new Intent("news");
		intent.putExtra("message", "SUCCESS");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

	}

	@Override
	protected void onFailure() {
		Toast.makeText(mContext, "Download error", Toast.LENGTH_LONG).show();

		Intent intent = new Intent("news");
		intent.putExtra("message", "FAIL");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

	}

}
