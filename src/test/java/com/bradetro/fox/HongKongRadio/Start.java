package com.bradetro.fox.HongKongRadio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app with Robolectric as the host: launches the manifest's launcher activity, follows
 * the intent it starts and prints what the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Creates, starts and resumes the activity that an intent names, as the host does. */
	static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
		// The class is read from the intent's component name, so T can't be checked here; a wrong
		// T fails at the caller's cast.
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, postCreate, resume and visible in order, as the host does.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Launches the activity that the given one started last. */
	static <T extends Activity> ActivityController<T> follow(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity takes the intent off the queue, so each started intent can be
		// followed only once; with none queued, launch fails on the null intent.
		return launch(shadowOf(from).getNextStartedActivity());
	}

	static ActivityController<Activity> launcher() throws ClassNotFoundException {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// The intent comes from the manifest's launcher entry, as on a device.
		return launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
	}

	@Test
	public void start() throws ClassNotFoundException {
		Activity home = follow(launcher().get()).get();
		System.out.println("== " + ((TextView) home.findViewById(R.id.CurrentTitle)).getText());
		ListView list = (ListView) ((ViewGroup) home.findViewById(R.id.linearLayoutListView)).getChildAt(0);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.title)).getText() + "  |  "
					+ ((TextView) row.findViewById(R.id.count)).getText());
		}
	}
}
