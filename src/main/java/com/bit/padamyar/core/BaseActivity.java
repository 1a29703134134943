/*
 * Base screen for action-bar activities: on creation it paints the action bar black, then opens
 * the "Padamyar" preferences and a database helper, and configures the process-wide Universal
 * Image Loader singleton with memory and disk caching. Subclasses can rely on the protected fields
 * only after calling super.onCreate. loadImage shows a placeholder while a remote image loads, and
 * the getXFromExtra helpers read the launching intent's extras, returning fixed fallback values
 * when a key is absent.
 */
package com.bit.padamyar.core;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bit.lib.db.BaseDAO;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public abstract class BaseActivity extends SherlockActivity {


	protected SharedPreferences pref;
	protected Editor edit;
	protected BaseDAO dao;
	protected Typeface tf;

	protected ImageLoaderConfiguration config;
	protected ImageLoader imageLoader;
	protected File cacheDir;
	protected DisplayImageOptions options;
	protected boolean lang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#000000")));
		// Runs after super.onCreate and the action bar styling, so subclass code placed after its
		// own super.onCreate call already finds dao, pref, edit and imageLoader set.
		init_Manager();

	}

	private void init_Manager() {
		dao = new BaseDAO(this);
		// The same preference file is opened by the adapter, fragment, sliding activity and call
		// receiver bases, so a flag such as "play" written in one is read in the others.
		pref = getSharedPreferences("Padamyar", MODE_PRIVATE);
		edit = pref.edit();

		imageLoader = ImageLoader.getInstance();
		// This directory becomes the unlimited disk cache in the configuration below, so it must
		// be resolved before config is built.
		cacheDir = StorageUtils.getOwnCacheDirectory(this, "/data/padamyar");

		// RGB_565 stores 2 bytes per pixel instead of 4, so a 480x800 bitmap takes 768,000 bytes
		// rather than 1,536,000; power-of-two sampling shrinks large images further while
		// decoding.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading()
				.cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();

		// Memory-cached bitmaps are decoded at most 480x800; three download threads run just below
		// normal priority in first-in-first-out order; the downloader waits 5 s to connect and 20
		// s to read; disk files are named by hash code.
		config = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(
						new BaseImageDownloader(this, 5 * 1000,
								20 * 1000))
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.defaultDisplayImageOptions(options).enableLogging().build();

		// Binds the shared singleton to this configuration; BaseAdapter only falls back to a
		// default configuration when no activity has initialised it yet.
		imageLoader.init(config);
	}

	/**
	 * loadImage
	 * 
	 * @description load image from url to required image view using Android
	 *              Universal Image Loader
	 */
	protected void loadImage(String link, final int default_image,
			final ImageView view) {
		// The placeholder goes in first so that a reused view never shows the previous row's
		// picture while the request waits in the queue.
		view.setImageResource(default_image);
		// The text "null" in any letter case counts as no image, the same as an empty link, and
		// leaves the placeholder showing.
		if (link.isEmpty() || link.equalsIgnoreCase("")
				|| link.equalsIgnoreCase("null")) {
			view.setImageResource(default_image);
		} else {
			imageLoader.displayImage(link, view, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View v) {
					view.setImageResource(default_image);
				}

				@Override
				public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
					view.setImageResource(default_image);
				}

				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap bmp) {
					// The decoded bitmap replaces the placeholder; on failure the placeholder
					// stays.
					view.setImageBitmap(bmp);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View v) {
					// A cancelled request leaves the placeholder in place and resumes the loader.
					imageLoader.resume();
				}
			});
		}
	}

	/**
	 * Same flow as the resource-id overload, but the placeholder is a Drawable the caller already
	 * holds.
	 */
	protected void loadImage(String link, final Drawable default_image,
			final ImageView view) {
		view.setImageDrawable(default_image);
		if (link.isEmpty() || link.equalsIgnoreCase("")
				|| link.equalsIgnoreCase("null")) {
			view.setImageDrawable(default_image);
		} else {
			imageLoader.displayImage(link, view, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View v) {
					view.setImageDrawable(default_image);
				}

				@Override
				public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
					view.setImageDrawable(default_image);

				}

				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap bmp) {
					view.setImageBitmap(bmp);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View v) {
					imageLoader.resume();
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is matched but does nothing, so every item falls through to the superclass handler.
		switch (item.getItemId()) {
		case android.R.id.home:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater();
		return super.onCreateOptionsMenu(menu);
	}

	protected void catchLog(String log) {
		Log.i(this.getClass().getSimpleName(), log);
	}

	protected String getStringFromExtra(String key) {
		// Returns the text "No data Available" when the key is missing, so callers cannot tell it
		// apart from a real extra with that value.
		return getIntent().getExtras().containsKey(key) ? getIntent()
				.getExtras().getString(key) : "No data Available";
	}

	protected double getDoubleFromExtra(String key) {
		// -1 marks a missing key, which cannot be told apart from a real -1 extra.
		return getIntent().getExtras().containsKey(key) ? getIntent()
				.getExtras().getDouble(key) : -1;
	}

	protected int getIntFromExtra(String key) {
		// Same -1 sentinel as getDoubleFromExtra.
		return getIntent().getExtras().containsKey(key) ? getIntent()
				.getExtras().getInt(key) : -1;
	}

}
