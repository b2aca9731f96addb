package com.bradetro.fox.HongKongRadio;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps every open activity of the app, so that the back key on the list can close them all. */
public class ACManager {
	static final List<Activity> activities = new ArrayList<Activity>();

	public void exit(Context context) {
		// Iterates over a copy, because onDestroy removes each activity from this list and would
		// break the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
