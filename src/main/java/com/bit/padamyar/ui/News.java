/*
 * Shows active news from the local database. onCreate fills the list from BaseDAO, or with none
 * stored hands GetNews the progress panel and list. A local broadcast on "news" whose message is
 * SUCCESS reloads the active rows and sets a new adapter. The receiver is registered in onCreate
 * and removed in onDestroy.
 */
package com.bit.padamyar.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.bit.ads.AdBanner;
import com.bit.padamyar.adapter.NewsAdapter;
import com.bit.padamyar.async.GetNews;
import com.bit.padamyar.core.BaseActivity;
import com.bit.padamyar.object.NewsEntity;
import com.bit.padamyarfmv2.R;

import java.util.ArrayList;

/**
 * Lists the active news. With none stored, GetNews is given the progress panel and the list.
 */
public class News extends BaseActivity {
	private ArrayList<NewsEntity> objects;
	private View statusPanel;
	private BroadcastReceiver mMessageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("News");
		// The stub is inflated once and its panel kept, then hidden when stored news is found.
		statusPanel = ((ViewStub) findViewById(R.id.stub_progress)).inflate();
		final ListView list = (ListView) findViewById(R.id.news_list);
		AdBanner adBanner = (AdBanner) findViewById(R.id.adBanner1);
		adBanner.setServerURL(pref.getString("adv_link", "adv_link"));

		objects = dao.getAllByActive(NewsEntity.class);
		if (objects.size() == 0) {
			new GetNews(getApplicationContext(), statusPanel, list);
		} else {
			statusPanel.setVisibility(View.INVISIBLE);
			list.setAdapter(new NewsAdapter(getApplicationContext(),
					R.layout.highlight_list_item, objects));
		}

		mMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Every "news" broadcast must carry a message extra, since equalsIgnoreCase is
				// called on it; any other message leaves the list as it is.
				if (intent.getStringExtra("message").equalsIgnoreCase("SUCCESS")) {
					objects = dao.getAllByActive(NewsEntity.class);
					list.setAdapter(new NewsAdapter(getApplicationContext(),
							R.layout.highlight_list_item, objects));
				}
			}
		};
		// Registered on the application context's manager; onDestroy unregisters on the same one.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
				mMessageReceiver, new IntentFilter("news"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mMessageReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return false;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
