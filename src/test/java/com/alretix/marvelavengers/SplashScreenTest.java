/*
 * Checks that the splash screen shows the logo drawable, then starts MarvelAvengers as a new
 * cleared task and finishes itself.
 */
package com.alretix.marvelavengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@Test
	public void showsLogoThenStartsMainActivityAndFinishes() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ImageView logo = splash.findViewById(R.id.imgLogo);
		assertEquals(R.drawable.marvel_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());

		Intent next = null;
		// Polls in real time, every 50 ms for up to 5 s, because the start may come after setup
		// returns; if it never comes, next stays null and assertNotNull fails.
		for (int waited = 0; next == null && waited < 5000; waited += 50) {
			Thread.sleep(50);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(MarvelAvengers.class.getName(), next.getComponent().getClassName());
		// Exact equality, so any extra flag on the intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
		assertTrue(splash.isFinishing());
	}
}
