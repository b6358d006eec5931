/*
 * Stand-in for the SimpleSideDrawer side-drawer library, which no package registry serves: only
 * the members that the app calls, written from its callers. The drawer is a layer laid over the
 * activity's content; the left menu shows on it when the drawer is open and is hidden when it is
 * closed.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {

	/** Call after setContentView: the drawer is laid over the content set there. */
	public SimpleSideDrawer(Activity act) {
		super(act);
		setVisibility(View.GONE);
		ViewGroup content = (ViewGroup) act.findViewById(android.R.id.content);
		content.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Inflates the left menu into the drawer, behind the content until the drawer opens. */
	public void setLeftBehindContentView(int layoutId) {
		LayoutInflater.from(getContext()).inflate(layoutId, this, true);
	}

	public void toggleLeftDrawer() {
		setVisibility(isClosed() ? View.VISIBLE : View.GONE);
	}

	public void closeLeftSide() {
		setVisibility(View.GONE);
	}

	public boolean isClosed() {
		return getVisibility() != View.VISIBLE;
	}
}
