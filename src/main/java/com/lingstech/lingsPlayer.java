/*
 * Application-wide player that screens reach by casting getApplicationContext, as PlayingActivity
 * does. setData stores the chosen station, and play then streams its accessurl through a new
 * MediaPlayer. play, pause and stop are synchronized on this one object, so they never run over
 * one another.
 */
package com.lingstech;

import android.app.Application;
import android.media.MediaPlayer;

import java.io.IOException;

/** The application object: holds the chosen station and plays its stream. */
public class lingsPlayer extends Application {
	private String title;
	private String icon;
	private String count;
	private String accessurl;
	private String pro;
	private String log;
	private String description;
	private MediaPlayer player;

	public void setData(String title, String icon, String count, String accessurl, String pro, String log,
			String description) {
		this.title = title;
		this.icon = icon;
		this.count = count;
		this.accessurl = accessurl;
		this.pro = pro;
		this.log = log;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	/** Plays the chosen station's stream, in place of whatever played before. */
	public synchronized void play() {
		// Releases the earlier player first, so calling play twice leaves just one live stream.
		stop();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Starts only once preparation ends, because a MediaPlayer can't start before it
				// is prepared.
				mp.start();
			}
		});
		try {
			player.setDataSource(accessurl);
			// Returns at once and buffers the stream in the background, so play doesn't block the
			// caller.
			player.prepareAsync();
		} catch (IOException e) {
			// On failure the new player stays unprepared and silent until stop releases it.
			e.printStackTrace();
		}
	}

	public synchronized void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			player.release();
			// Cleared so that a second stop does nothing and pause skips the released player.
			player = null;
		}
	}
}
