package com.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's menu: a frame holding the menu view, laid over the
 * content and shown or hidden at once (no sliding, touch handling or fading). Only the members
 * the app calls are here.
 */
public class SlidingMenu extends FrameLayout {

	private int mode, touchModeAbove, behindOffset;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(View.GONE);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
		setPadding(offset, 0, 0, 0);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void toggle() {
		setVisibility(isSecondaryMenuShowing() ? View.GONE : View.VISIBLE);
	}

	public boolean isSecondaryMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/** Shows the menu; the flag says whether to animate, which this stand-in never does. */
	public void showSecondaryMenu(boolean animate) {
		setVisibility(View.VISIBLE);
	}
}
