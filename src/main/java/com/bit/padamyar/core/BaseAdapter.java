/*
 * Generic list adapter base: it keeps the list passed by the caller, answers count and item
 * lookups from it, and prepares preferences and image-loading options for rows. getView returns
 * null and getItemId always returns 0, so subclasses supply the row views.
 */
package com.bit.padamyar.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bit.padamyarfmv2.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class BaseAdapter<E> extends android.widget.BaseAdapter {

	/**
	 * The caller's list is held by reference, so changes the caller makes appear after
	 * notifyDataSetChanged.
	 */
	protected ArrayList<E> objects;

	protected Context mContext;
	protected SharedPreferences pref;
	protected Editor edit;
	protected Typeface tf;

	protected ImageLoaderConfiguration config;
	protected ImageLoader imageLoader;
	protected File cacheDir;
	protected DisplayImageOptions options;

	public BaseAdapter(Context context, ArrayList<E> objects) {
		this.mContext = context;
		this.objects = objects;
		init();
	}

	private void init() {
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		// Rows may show before any BaseActivity has set the shared loader up.
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
		// Every case shows the app logo: while loading, for an empty URI and on failure. These
		// options are stored for subclasses to pass with each display call.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.applogo_72)
				.showImageForEmptyUri(R.drawable.applogo_72)
				.showImageOnFail(R.drawable.applogo_72).cacheInMemory().cacheOnDisc().build();
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return objects.size();
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		// position must lie between 0 and getCount() - 1, or ArrayList throws
		// IndexOutOfBoundsException.
		return objects.get(position);
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot distinguish rows.
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	protected Context getContext() {
		return mContext;
	}

	protected void catchLog(String log) {
		Log.i(this.getClass().getSimpleName(), log);
	}

}
