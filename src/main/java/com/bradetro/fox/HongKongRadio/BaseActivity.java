/*
 * Adds each activity to ACManager's shared list on create and removes it on destroy, so one call
 * can finish them all.
 */
package com.bradetro.fox.HongKongRadio;

import android.app.Activity;
import android.os.Bundle;

/** Registers each activity with ACManager while it lives. */
public class BaseActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ACManager.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		// Removed on destroy, so ACManager.exit never finishes an activity that is already gone.
		ACManager.activities.remove(this);
		super.onDestroy();
	}
}
