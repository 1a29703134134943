/*
 * Fragment base that gives subclasses preferences, an editor and a database helper. They are built
 * either from the context passed to the one-argument constructor or, when the framework recreates
 * the fragment through the empty constructor, from the activity in onAttach.
 */
package com.bit.padamyar.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragment;
import com.bit.lib.db.BaseDAO;

public class BaseFragment extends SherlockFragment {

	protected Context mContext;
	protected SharedPreferences pref;
	protected Editor edit;
	protected BaseDAO dao;

	public BaseFragment(Context c) {
		mContext = c;
		pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
		edit = pref.edit();
		dao = new BaseDAO(mContext);
	}
	
	/**
	 * The framework uses this constructor when it recreates a fragment. mContext, pref, edit and
	 * dao are then set in onAttach.
	 */
	public BaseFragment(){
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The null check keeps the context and helpers from the constructor, so they are built
		// only once.
		if (mContext == null) {
			mContext = activity;
			pref = mContext.getSharedPreferences("Padamyar", Context.MODE_PRIVATE);
			edit = pref.edit();
			dao = new BaseDAO(mContext);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marks the fragment as visible to the user whenever its state is saved.
		this.setUserVisibleHint(true);
	}

	protected void catchLog(String log) {
		Log.i(this.getClass().getSimpleName(), log);
	}
}
