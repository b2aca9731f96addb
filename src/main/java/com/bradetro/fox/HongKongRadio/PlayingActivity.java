package com.bradetro.fox.HongKongRadio;

import android.os.Bundle;
import android.widget.Chronometer;

import com.lingstech.lingsPlayer;

/** Plays the station chosen on the list and shows its title. */
public class PlayingActivity extends BaseActivity {
	public static lingsPlayer mNewRoyAudio;
	/** The sleep timer, while one is set (MyRadioTab.isSleep). */
	public static Chronometer mt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds only while the manifest names lingsPlayer as the application class;
		// otherwise it throws ClassCastException.
		mNewRoyAudio = (lingsPlayer) getApplicationContext();
		setTitle(mNewRoyAudio.getTitle());
		mNewRoyAudio.play();
	}
}
