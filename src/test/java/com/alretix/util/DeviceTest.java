/*
 * Tests Device's identifiers and network queries against a freshly set up MarvelAvengers. Each
 * test fixes the Android id and clears Device's cached ids first, so its results depend only on
 * its own setup.
 */
package com.alretix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alretix.marvelavengers.MarvelAvengers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	/**
	 * A fixed Android id, so the encrypted ids and the 40-hex-digit ODIN value are the same on
	 * every run.
	 */
	private static final String ANDROID_ID = "9774d56d682e549c";
	private Activity activity;

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(MarvelAvengers.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
		// Device caches its ids for the life of the process, which here spans the tests.
		for (String cached : new String[] {"deviceID", "encryptedDeviceID", "androidID", "encryptedAndroidID", "ODIN"}) {
			ReflectionHelpers.setStaticField(Device.class, cached, null);
		}
	}

	@Test
	public void writesUuidOnceAndReadsItBack() throws Exception {
		String uuid = Device.getUUID();
		// Lower-case hex in 8-4-4-4-12 groups.
		assertTrue(uuid.matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		File installation = new File(activity.getFilesDir(), "aMAInstallation");
		// The file holds only the id, and a second getUUID must return the same value.
		assertEquals(uuid, new String(Files.readAllBytes(installation.toPath())));
		assertEquals(uuid, Device.getUUID());
	}

	@Test
	public void takesDeviceIdFromTelephonyPlainAndEncrypted() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The surrounding spaces check that Device trims the telephony id.
		shadowOf(telephony).setDeviceId(" 356938035643809 ");
		assertEquals("356938035643809", Device.getDeviceId());
		String encrypted = Device.getDeviceId("1");
		assertTrue(encrypted.matches("[0-9a-f]{32}"));
	}

	@Test
	public void fallsBackToAndroidIdWithoutTelephonyId() {
		// No telephony id is set here, so the device id falls back to the Android id, and its
		// encrypted form matches the encrypted Android id.
		assertEquals(ANDROID_ID, Device.getDeviceId());
		String encrypted = Device.getDeviceId("1");
		assertTrue(encrypted.matches("[0-9a-f]{32}"));
		assertEquals(encrypted, Device.getAndroidId("1"));
		assertEquals(ANDROID_ID, Device.getAndroidId());
		assertEquals("41e29575c7361b2924f701502ca6d932b45b9e51", Device.getODIN());
	}

	@Test
	public void computesOdinBeforeAnyAndroidIdCall() {
		assertEquals("41e29575c7361b2924f701502ca6d932b45b9e51", Device.getODIN());
	}

	@Test
	public void reportsNetworkTypeAndConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default active network is not wifi, so this reports wwan; with no active
		// network it still reports wwan, but the connection check turns false.
		assertEquals("wwan", Device.getNetworkType());
		assertTrue(Device.hasActiveInternetConnection(activity));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("wifi", Device.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("wwan", Device.getNetworkType());
		assertFalse(Device.hasActiveInternetConnection(activity));
	}

	@Test
	public void readsProxyAndKeepsOnePushId() {
		System.setProperty("http.proxyHost", "proxy.example");
		System.setProperty("http.proxyPort", "3128");
		assertEquals("proxy.example", Device.getProxyHost());
		assertEquals("3128", Device.getProxyPort());
		// Repeated calls must give one APID.
		assertEquals(Device.getAPID(), Device.getAPID());
	}
}
