/*
 * Finds the next started activity by polling the shadow application, then builds each activity
 * from its intent's class name.
 */
package com.alretix.marvelavengers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: runs the app in its host here, Robolectric, with the app's log on
 * the console. It launches the manifest's launcher activity, then the activity that it asks for
 * after its timer, and presses the back key there. Not one of the tests (run it by name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// Null if the manifest has no launcher activity, and launch then throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		launch(launch);
		Intent next = null;
		// Gives up after 5 s; a null next then makes launch throw a NullPointerException.
		for (int waited = 0; next == null && waited < 5000; waited += 50) {
			Thread.sleep(50);
			next = shadowOf(app).getNextStartedActivity();
		}
		Activity main = launch(next);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Resolves the component's class by name and builds it with the same intent, so the activity
	 * can read its extras; a class that is not an Activity fails in asSubclass with a
	 * ClassCastException.
	 */
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		System.out.println("Starting " + intent.getComponent().getClassName());
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
