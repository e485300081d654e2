/*
 * Builds the activity and checks the banner on a 1920x1080 dp screen: it is the content view's
 * first child, it is visible, and it has the expected scale and position. Back key and low memory
 * must reach the native side in that order, on the caller's thread, without finishing the
 * activity.
 */
package com.alretix.marvelavengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.burstly.lib.ui.BurstlyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MarvelAvengersTest {
	@Test
	@Config(qualifiers = "w1920dp-h1080dp-mdpi")
	public void placesBannerNearBottomScaledFromDesignLayout() {
		MarvelAvengers activity = Robolectric.buildActivity(MarvelAvengers.class).setup().get();
		View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(banner instanceof BurstlyView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Density is 1 at mdpi, so the 1.5 scale does not come from Utils.getScale.
		assertEquals(1.5f, banner.getScaleX(), 1e-4);
		assertEquals(1.5f, banner.getScaleY(), 1e-4);
		assertEquals(420f, banner.getX(), 1e-3);
		assertEquals(912.6f, banner.getY(), 1e-3);
	}

	@Test
	public void handsBackKeyAndLowMemoryToNativeSide() {
		MarvelAvengers activity = Robolectric.buildActivity(MarvelAvengers.class).setup().get();
		// Both key events are sent because Activity only calls onBackPressed on the up event of a
		// tracked back key press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.onLowMemory();
		assertEquals("backButtonPressedCallbackJNI() on thread " + Thread.currentThread().getName(),
				ShadowLog.getLogsForTag("GameNative").get(0).msg);
		assertEquals("onLowMemoryCallbackJNI() on thread " + Thread.currentThread().getName(),
				ShadowLog.getLogsForTag("GameNative").get(1).msg);
		assertFalse(activity.isFinishing());
	}
}
