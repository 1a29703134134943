/*
 * Pages through a DJ's images: instantiateItem inflates image_page as an ImageView, asks the
 * shared ImageLoader to fetch the entry's imgUrl into it and adds it to the container. The page
 * view itself is the key that isViewFromObject compares and destroyItem removes.
 */
package com.bit.padamyar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bit.padamyar.object.ImageEntity;
import com.bit.padamyarfmv2.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The DJ screen's image pager: a page per image of the DJ.
 */
public class DJImagePagerAdapter extends PagerAdapter {
	private Context mContext;
	private ArrayList<ImageEntity> objects;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The app logo shows while loading, for an empty url and on failure; fetched images are cached
	 * in memory and on disc.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.applogo_72).showImageForEmptyUri(R.drawable.applogo_72)
			.showImageOnFail(R.drawable.applogo_72).cacheInMemory().cacheOnDisc().build();

	public DJImagePagerAdapter(Context context, ArrayList<ImageEntity> objects) {
		this.mContext = context;
		this.objects = objects;
		// ImageLoader is a process-wide singleton, so only the first adapter sets it up with the
		// default configuration.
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
		ImageView page = (ImageView) LayoutInflater.from(mContext).inflate(
				R.layout.image_page, container, false);
		imageLoader.displayImage(objects.get(position).imgUrl, page, options);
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
