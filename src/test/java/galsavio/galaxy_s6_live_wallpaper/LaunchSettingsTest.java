/*
 * Robolectric tests of the launcher and exit screens. They click buttons and read the started
 * intents from the activity's shadow, and they drive Back through the InterstitialAd class here,
 * which loads at once and closes a shown ad at once. Ad state lives in static fields of
 * LaunchSettings, so checks on it are made relative to earlier values or set up by hand.
 */
package galsavio.galaxy_s6_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchSettingsTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=galsavio.";

	/**
	 * getNextStartedActivity pops the oldest intent not yet read, so this returns the intent the
	 * click started only if every earlier intent has already been read.
	 */
	private static Intent click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachButtonSendsItsListenersIntent() {
		LaunchSettings launcher = Robolectric.buildActivity(LaunchSettings.class).setup().get();

		launcher.findViewById(R.id.set_wallpaper).performClick();
		// This reads the for-result record, which keeps the request code the listener passed.
		ShadowActivity.IntentForResult wallpaper = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(0, wallpaper.requestCode);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.intent.getAction());
		assertEquals(new ComponentName(launcher, LeafFallingService.class), wallpaper.intent
				.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertEquals(LeafSettingsActivity.class.getName(), click(launcher, R.id.settings).getComponent().getClassName());
		assertEquals(ListViewExampleActivity.class.getName(), click(launcher, R.id.more_apps).getComponent().getClassName());

		Intent store = click(launcher, R.id.rate_app);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE + "galaxy_s6_live_wallpaper", store.getDataString());
		assertEquals(STORE + "photo_album_maker", click(launcher, R.id.photo_album).getDataString());
		assertEquals(STORE + "background_changer_photos", click(launcher, R.id.background_changer).getDataString());
		// All three link listeners write the same storeUri field, so it holds the URI of the last
		// link clicked.
		assertEquals(STORE + "background_changer_photos", launcher.storeUri.toString());
	}

	@Test
	public void backShowsTheLoadedAdStartsTheTimerAndOpensTheExitScreen() {
		LaunchSettings launcher = Robolectric.buildActivity(LaunchSettings.class).setup().get();
		AdRequest first = launcher.adRequest;
		// interstitialShownCount is static and can carry over from earlier tests, so the final
		// check is on its increase, not on an absolute value.
		int shown = LaunchSettings.interstitialShownCount;
		// The flag is set first, so seeing it false later shows that Back cleared it.
		LaunchSettings.interstitialShown = true;
		assertTrue(LaunchSettings.interstitialAd.isLoaded());

		launcher.onBackPressed();

		// show here calls onAdClosed at once; the test expects that call to count one show and
		// load a new request before onBackPressed returns.
		assertEquals(shown + 1, LaunchSettings.interstitialShownCount);
		assertNotSame(first, launcher.adRequest);
		assertTrue(LaunchSettings.interstitialAd.isLoaded());
		assertEquals(CloseActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// Running the tasks already due clears the flag. It is expected to be set again only after
		// more than the timer's 3000 ms have passed, here 4 s.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(LaunchSettings.interstitialShown);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(LaunchSettings.interstitialShown);
	}

	@Test
	public void failedLoadLoadsAFreshRequestWithoutCounting() {
		LaunchSettings launcher = Robolectric.buildActivity(LaunchSettings.class).setup().get();
		AdRequest first = launcher.adRequest;
		int shown = LaunchSettings.interstitialShownCount;
		// A new, unloaded ad replaces the static one, so isLoaded turning true shows that the
		// failure handler loaded it again.
		LaunchSettings.interstitialAd = new InterstitialAd(launcher);

		new AdLoadListener(launcher).onAdFailedToLoad(3);

		assertTrue(LaunchSettings.interstitialAd.isLoaded());
		assertNotSame(first, launcher.adRequest);
		assertEquals(shown, LaunchSettings.interstitialShownCount);
	}

	@Test
	public void exitScreenButtonsOpenStorePages() {
		CloseActivity exit = Robolectric.buildActivity(CloseActivity.class).setup().get();

		Intent balloon = click(exit, R.id.balloon_shoot);
		assertEquals(Intent.ACTION_VIEW, balloon.getAction());
		assertEquals(STORE + "balloon_shoot", balloon.getDataString());
		Intent own = click(exit, R.id.rate_app);
		assertEquals(Intent.ACTION_VIEW, own.getAction());
		assertEquals(STORE + "galaxy_s6_live_wallpaper", own.getDataString());
		assertEquals(own.getData(), exit.storeUri);
	}
}
