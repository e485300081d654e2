/*
 * Shows the splash layout, then after a fixed delay starts MarvelAvengers from a timer thread and
 * finishes itself; the lifecycle overrides only log each state change.
 */
package com.alretix.marvelavengers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {
	private static String TAG = SplashScreen.class.getName();
	// Splash screen timer
	private static int SPLASH_TIME_OUT = 800;
	static SplashScreen splashScreenActivityInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "inside onCreate of SplashScreen and Showing splash-screen");
		setContentView(R.layout.splash_screen);
        splashScreenActivityInstance=this;
		// A fresh Timer is created on each onCreate, so a recreated activity schedules its own
		// launch again.
		Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {

				// This method will be executed once the timer is over
				// Start your app main activity
				Intent i = new Intent(SplashScreen.this, MarvelAvengers.class);
				// Clearing the task leaves MarvelAvengers as its only activity, so Back from it
				// does not return here.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				SplashScreen.this.finish();
				t.cancel(); // Ends the Timer's thread after this one task.

			}
		}, SPLASH_TIME_OUT);

	}

	protected void onStop() {
		super.onStop();
		Log.d(TAG, "stopping Splash screen");
	}

	protected void onStart() {
		super.onStart();
		Log.d(TAG, "starting Splash screen");
	}

	protected void onResume() {
		super.onResume();
		Log.d(TAG, "resuming Splash screen");
	}

	protected void onPause() {
		super.onPause();
		Log.d(TAG, "pausing Splash screen");
	}

	protected void onRestart() {
		super.onRestart();
		Log.d(TAG, "restarting Splash screen");
	}

	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "detroying SplashScreen");
	}

}
