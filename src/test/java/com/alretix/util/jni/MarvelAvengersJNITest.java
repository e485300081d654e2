/*
 * Checks which MarvelAvengersJNI callbacks post their native call to the GL thread and which run
 * it on the caller's thread. It reads the GameNative log entries that each native call writes,
 * with its argument and thread name.
 */
package com.alretix.util.jni;

import static org.junit.Assert.assertEquals;

import com.alretix.marvelavengers.MarvelAvengers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarvelAvengersJNITest {
	@Before
	public void startApp() {
		// Each test first sets up the activity whose GL thread the posting callbacks use.
		Robolectric.buildActivity(MarvelAvengers.class).setup();
	}

	/**
	 * Waits, checking every 20 ms for up to 5 s, until the GameNative log has at least expected
	 * entries, then returns all messages in log order; on timeout it returns what arrived so the
	 * assertion shows it.
	 */
	private static List<String> nativeLog(int expected) throws InterruptedException {
		for (int waited = 0; ShadowLog.getLogsForTag("GameNative").size() < expected && waited < 5000; waited += 20) {
			Thread.sleep(20);
		}
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void postsStoreAndServerCallbacksToGlThread() throws Exception {
		String response = "{\"productId\":\"gems_100\",\"status\":\"ok\"}";
		String products = "[{\"id\":\"gems_100\",\"price\":\"0,99 €\"}]";
		MarvelAvengersJNI.buyProductCallback(response);
		MarvelAvengersJNI.consumeProductCallback(response);
		MarvelAvengersJNI.getProductListCallback(products);
		MarvelAvengersJNI.serverConnectionFailedPopupCallback();
		MarvelAvengersJNI.networkConnectionCallback();
		// The order holds because the GL thread is a single executor that runs tasks in submission
		// order.
		assertEquals(List.of(
				"buyProductCallbackJNI(" + response + ") on thread GLThread",
				"consumeProductCallbackJNI(" + response + ") on thread GLThread",
				"getProductListCallbackJNI(" + products + ") on thread GLThread",
				"serverConnectionFailedPopupCallbackJNI() on thread GLThread",
				"networkConnectionCallbackJNI() on thread GLThread"), nativeLog(5));
	}

	@Test
	public void runsDirectCallbacksOnCallersThread() throws Exception {
		// These run at once on the test thread, so nativeLog finds all five without waiting.
		MarvelAvengersJNI.registerAPID();
		MarvelAvengersJNI.crittercismDidCrashOnLastLoadCallback();
		MarvelAvengersJNI.enableLocalNotification(true);
		MarvelAvengersJNI.enableLocalNotification(false);
		MarvelAvengersJNI.showChildLockPopupCallback();
		String thread = ") on thread " + Thread.currentThread().getName();
		assertEquals(List.of(
				"registerAPIDJNI(" + thread,
				"crittercismDidCrashOnLastLoadJNI(" + thread,
				"enableLocalNotificationJNI(true" + thread,
				"enableLocalNotificationJNI(false" + thread,
				"showChildLockPopupCallbackJNI(" + thread), nativeLog(5));
	}
}
