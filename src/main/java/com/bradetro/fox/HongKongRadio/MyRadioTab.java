package com.bradetro.fox.HongKongRadio;

import android.content.Intent;
import android.os.Bundle;

/** The launcher: holds the app-wide playing state and opens the station list. */
public class MyRadioTab extends BaseActivity {
	public static String title = "";
	public static boolean isPlay;
	public static boolean exit;
	public static boolean isSleep;

	/**
	 * Set in onCreate so static callers such as execAdsAction can start screens; null before that.
	 */
	static MyRadioTab tab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tab = this;
		// This activity shows nothing of its own; it opens the station list at once.
		startActivity(new Intent(this, Root_Home_item.class));
	}

	/**
	 * Starts the given screen from the tab activity. The ad named here comes from an ad service,
	 * which is not part of this build: no ad is shown.
	 */
	public static void execAdsAction(Intent intent) {
		tab.startActivity(intent);
	}
}
