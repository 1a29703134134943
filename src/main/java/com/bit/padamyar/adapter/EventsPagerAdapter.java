/*
 * Pages through events on the radio screen: each page is an event_page layout whose image view
 * gets the event url loaded by the shared ImageLoader and whose text shows the event name. Pages
 * are added to the container in instantiateItem and taken off in destroyItem, with the page view
 * as its own key.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bit.padamyar.object.EventEntity;
import com.bit.padamyarfmv2.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The radio screen's event pager: a page per event with its image and name.
 */
public class EventsPagerAdapter extends PagerAdapter {
	private Context mContext;
	private ArrayList<EventEntity> objects;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Until the image arrives, or when the url is empty or fails, the app logo shows; loaded
	 * images are kept in memory and on disc.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.applogo_72).showImageForEmptyUri(R.drawable.applogo_72)
			.showImageOnFail(R.drawable.applogo_72).cacheInMemory().cacheOnDisc().build();

	public EventsPagerAdapter(Context context, ArrayList<EventEntity> objects) {
		this.mContext = context;
		this.objects = objects;
		// Initialising only when not done yet keeps the singleton from being set up twice when
		// several adapters exist.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(mContext).inflate(R.layout.event_page, container, false);
		imageLoader.displayImage(objects.get(position).url,
				(ImageView) page.findViewById(R.id.event_image), options);
		((TextView) page.findViewById(R.id.event_name)).setText(objects.get(position).name);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
