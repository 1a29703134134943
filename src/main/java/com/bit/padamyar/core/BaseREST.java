/*
 * Base for HTTP calls: subclasses send requests through client with the shared handler, which
 * forwards start, finish, failure and success to the four abstract hooks. The context and database
 * helper are set in the constructor.
 */
package com.bit.padamyar.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.bit.lib.db.BaseDAO;
import com.bit.padamyar.util.JSONParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class BaseREST {

	protected Context mContext;
	protected SharedPreferences pref;
	protected Editor edit;

	protected BaseDAO dao;
	protected int status;
	protected JSONParser parser;

	protected boolean error = false;
	protected String message = "";

	public BaseREST(Context mContext) {
		super();
		this.mContext = mContext;
		dao = new BaseDAO(mContext);
		parser = new JSONParser();
	}

	/**
	 * Field initialisers run before the constructor body, so client and handler exist before
	 * subclass constructors run.
	 */
	protected AsyncHttpClient client = new AsyncHttpClient();
	protected AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
		public void onStart() {
			BaseREST.this.onStart();
		};

		public void onFinish() {
			BaseREST.this.onFinish();
		};

		public void onFailure(Throwable e) {
			// The cause is only printed; the subclass onFailure hook receives no details.
			e.printStackTrace();
			BaseREST.this.onFailure();
		};

		@Override
		public void onSuccess(String result) {
			// A null body skips both the log line and onSuccess, though onFinish still follows.
			if (result != null) {
				catchLog(result);
				BaseREST.this.onSuccess(result);
			}
		}

	};

	protected abstract void onStart();

	protected abstract void onSuccess(String result);

	protected abstract void onFailure();

	protected abstract void onFinish();

	protected void catchLog(String log) {
		Log.i(this.getClass().getSimpleName(), log);
	}

}
