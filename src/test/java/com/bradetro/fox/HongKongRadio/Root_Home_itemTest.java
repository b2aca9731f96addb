/*
 * Runs the app under Robolectric: it launches the launcher, follows it to the home list, then taps
 * rows, draws the banner and presses back, checking the shared static state and the shadowed
 * MediaPlayer. Every case begins from launch, so the static fields of MyRadioTab are reset there
 * first. Expected values come from the bundled station file through home.getNode, and player
 * always holds the most recently created MediaPlayer.
 */
package com.bradetro.fox.HongKongRadio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class Root_Home_itemTest {
	static final String FILE = "app_XML/HongKong.xml";

	Activity tab;
	ActivityController<Root_Home_item> homeScreen;
	Root_Home_item home;
	ListView list;
	ShadowMediaPlayer player;

	@Before
	public void launch() throws ClassNotFoundException {
		// These fields are static and outlive each test, so they are reset before the next launch
		// reads them.
		MyRadioTab.title = "";
		MyRadioTab.isPlay = false;
		// Stands in for the stations' stream servers: every address is a stream that prepares in 10 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
		// lingsPlayer.play makes a new MediaPlayer each time, so this keeps the shadow of the
		// newest one.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
		tab = Start.launcher().get();
		homeScreen = Start.follow(tab);
		home = homeScreen.get();
		// The station list is the first child of that layout.
		list = (ListView) ((ViewGroup) home.findViewById(R.id.linearLayoutListView)).getChildAt(0);
	}

	String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Pauses home as the host would, then follows tab, since the test expects the playing screen
	 * to be started from the tab activity.
	 */
	PlayingActivity tap(int position) throws ClassNotFoundException {
		shadowOf(list).performItemClick(position);
		homeScreen.pause();
		return Start.<PlayingActivity>follow(tab).get();
	}

	@Test
	public void listsEveryStationOfTheFileInOrder() {
		assertEquals("Hong Kong", text(home.getWindow().getDecorView(), R.id.CurrentTitle));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.back).getVisibility());
		Map<Integer, String> titles = home.getNode("title", FILE);
		Map<Integer, String> bandwidths = home.getNode("bandwidth", FILE);
		// The bundled file holds six stations, and the adapter must show one row for each.
		assertEquals(6, titles.size());
		assertEquals(titles.size(), list.getAdapter().getCount());
		for (int i = 0; i < titles.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles.get(i), text(row, R.id.title));
			assertEquals(bandwidths.get(i), text(row, R.id.count));
			// Each row must get a decoded icon bitmap as its background.
			assertNotNull(((BitmapDrawable) row.findViewById(R.id.rdicon).getBackground()).getBitmap());
		}
	}

	@Test
	public void choosingAStationPlaysItsStream() throws ClassNotFoundException {
		// Position 2 is the third station in the file, expected to be titled "RTHK Radio 3".
		PlayingActivity playing = tap(2);
		assertEquals("RTHK Radio 3", MyRadioTab.title);
		assertTrue(MyRadioTab.isPlay);
		assertEquals("RTHK Radio 3", playing.getTitle().toString());
		// 20 ms is longer than the 10 ms preparation set in launch, so onPrepared runs and starts
		// playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals(DataSource.toDataSource(home.getNode("accessurl", FILE).get(2)), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	@Test
	public void bannerShowsTheChosenStationScrolling() throws ClassNotFoundException {
		AutoScrollTextView banner = (AutoScrollTextView) home.findViewById(R.id.CurrentRadio);
		assertEquals("", banner.getText().toString());
		// Before any choice the banner is grey; after a tap it must switch to the pale colour.
		assertEquals(Color.parseColor("#FF7d7d7a"), banner.getCurrentTextColor());
		tap(4);
		homeScreen.resume();
		assertEquals("CR1 881", banner.getText().toString());
		assertEquals(Color.parseColor("#FFf8f5c1"), banner.getCurrentTextColor());
		float x = banner.x;
		// One draw runs onDraw, which only moves x (by 1, or back to the view width once past the
		// text's width) after startScroll.
		banner.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
		assertNotEquals(x, banner.x, 0);
	}

	@Test
	public void backKeyClosesEverythingAndStopsThePlayer() throws Exception {
		PlayingActivity playing = tap(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		// The back key must return false and close everything registered through BaseActivity.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(MyRadioTab.title);
		assertFalse(MyRadioTab.isSleep);
		assertTrue(tab.isFinishing() && home.isFinishing() && playing.isFinishing());
		// The player is expected to keep playing at first and to be released only after a delay,
		// hence the 600 ms wait.
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		Thread.sleep(600);
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void parseGivesAStationPerItemAndNothingForAMissingFile() {
		// One River per item is expected, matching the file's accessurl nodes in order.
		List<River> rivers = home.parse(FILE);
		Map<Integer, String> urls = home.getNode("accessurl", FILE);
		assertEquals(urls.size(), rivers.size());
		for (int i = 0; i < rivers.size(); i++) {
			assertEquals(urls.get(i), rivers.get(i).getAccessurl());
		}
		// A file that isn't there yields an empty list rather than an exception.
		assertTrue(home.parse("app_XML/missing.xml").isEmpty());
	}

	@Test
	public void getNodeMapsPositionsToTextAndNothingForAMissingFile() {
		Map<Integer, String> icons = home.getNode("icon", FILE);
		// Keys are zero-based positions, so 5 is the sixth and last station.
		assertEquals("rthk1.png", icons.get(0));
		assertEquals("cr903.png", icons.get(5));
		assertTrue(home.getNode("icon", "app_XML/missing.xml").isEmpty());
	}
}
