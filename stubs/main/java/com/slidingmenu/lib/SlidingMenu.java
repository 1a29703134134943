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

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(View.GONE);
	}

	/** The menu stays on one side; the mode is not used here. */
	public void setMode(int mode) {
	}

	/** The stand-in has no touch handling. */
	public void setTouchModeAbove(int touchMode) {
	}

	/** This much of the content stays visible beside the open menu. */
	public void setBehindOffset(int offset) {
		setPadding(offset, 0, 0, 0);
	}

	/** The stand-in has no fading. */
	public void setFadeDegree(float degree) {
	}

	public void toggle() {
		setVisibility(isSecondaryMenuShowing() ? View.GONE : View.VISIBLE);
	}

	/**
	 * True whenever the menu is shown; in the library only the secondary menu counts, and toggle()
	 * opens the primary one.
	 */
	public boolean isSecondaryMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/** Hides the menu, so the content shows. */
	public void showContent() {
		setVisibility(View.GONE);
	}
}
