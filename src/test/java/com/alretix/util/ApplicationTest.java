/*
 * Checks the package name, version name, version code and Facebook id that Application reports
 * once MarvelAvengers has been set up; the version code comes back as a string.
 */
package com.alretix.util;

import static org.junit.Assert.assertEquals;

import com.alretix.marvelavengers.MarvelAvengers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	@Test
	public void readsPackageVersionAndFacebookIdOfStartedApp() {
		Robolectric.buildActivity(MarvelAvengers.class).setup();
		assertEquals("com.alretix.marvelavengers", Application.getPackageName());
		assertEquals("1.0", Application.getVersionName());
		assertEquals("1", Application.getVersionCode());
		assertEquals("000000000000000", Application.getFBAppID());
	}
}
