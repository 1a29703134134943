/*
 * Answers whether the device is online by passing its stored context to NetworkListener.isOnline
 * on each call.
 */
package com.bit.padamyar.core;

import android.content.Context;

import com.bit.padamyar.util.NetworkListener;

public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		return NetworkListener.isOnline(_context);
	}
}
