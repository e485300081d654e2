/*
 * Starts the game's activity. It records itself as the shared instance, then builds a banner ad
 * from the banner's dp size times the display scale, adds it to the content view and shows it. The
 * back key and low-memory events go to the native game through MarvelAvengersJNI. Back never
 * reaches the default handling, so the activity does not finish on it.
 */
package com.alretix.marvelavengers;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alretix.util.jni.MarvelAvengersJNI;
import com.burstly.lib.conveniencelayer.BurstlyAdSize;
import com.burstly.lib.util.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MarvelAvengers extends Cocos2dxActivity {
	private static String TAG = MarvelAvengers.class.getName();
	// Banner settings: the ad zone and the name the banner is shown under.
	private static final String BANNER_ZONE_ID = "0000000000";
	private static final String BANNER_VIEW_NAME = "MainBanner";
	private static final int BANNER_REFRESH_RATE = 30;
	/**
	 * Null until the first onCreate; each later onCreate replaces it.
	 */
	private static MarvelAvengers activityInstance;

	static {
		// The game's native library, which the JNI callbacks reach.
		System.loadLibrary("game");
	}

	public static Object getActivityInstance() {
		return activityInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "inside onCreate of MarvelAvengers");
		activityInstance = this;
		// The banner's size in dp; CustomBurstlyAnimatedBanner scales and places it.
		float scale = Utils.getScale(this);
		// At density 1 the pixel size equals the dp size; at 1.5 any fractional product is
		// truncated by the int cast.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) (CustomBurstlyAnimatedBanner.BANNER_AD_WIDTH * scale),
				(int) (CustomBurstlyAnimatedBanner.BANNER_AD_HEIGHT * scale));
		new CustomBurstlyAnimatedBanner(this,
				new BurstlyAdSize(CustomBurstlyAnimatedBanner.BANNER_AD_WIDTH, CustomBurstlyAnimatedBanner.BANNER_AD_HEIGHT),
				(ViewGroup) findViewById(android.R.id.content), params, BANNER_ZONE_ID,
				BANNER_VIEW_NAME, BANNER_REFRESH_RATE, true).showAd();
	}

	@Override
	public void onBackPressed() {
		// The game decides what back does.
		MarvelAvengersJNI.backButtonPressedCallback();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		MarvelAvengersJNI.onLowMemoryCallback();
	}
}
