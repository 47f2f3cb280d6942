/*
 * Launcher activity: onCreate wires six buttons to listeners that each get this activity, creates
 * the exit timer, and creates an interstitial ad and starts loading it. The ad, timer, flag and
 * counter are static, so every onCreate replaces them for all code that reads them. On Back the ad
 * is shown only if it has finished loading; the exit screen opens either way and this activity
 * finishes.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher screen: one button per listener, and an interstitial ad shown when the user leaves
 * with Back.
 */
public class LaunchSettings extends Activity {

	static int interstitialShownCount;
	static boolean interstitialShown;
	static LaunchCountdownTimer exitTimer;
	static InterstitialAd interstitialAd;

	Uri storeUri;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launch_settings);

		findViewById(R.id.set_wallpaper).setOnClickListener(new LiveWallpaperChooserListener(this));
		findViewById(R.id.settings).setOnClickListener(new LeafSettingsOpenListener(this));
		findViewById(R.id.more_apps).setOnClickListener(new ListViewOpenListener(this));
		findViewById(R.id.rate_app).setOnClickListener(new GalaxyS6LinkListener(this));
		findViewById(R.id.photo_album).setOnClickListener(new PhotoAlbumLinkListener(this));
		findViewById(R.id.background_changer).setOnClickListener(new BackgroundChangerLinkListener(this));

		exitTimer = new LaunchCountdownTimer(this, 3000, 1000);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new AdLoadListener(this));
		adRequest = new AdRequest.Builder().addTestDevice("7C668136EEFB627D9D7F5B17BE000D76").build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		startActivity(new Intent(this, CloseActivity.class));
		// Finishing removes the launcher from the back stack, so Back on the exit screen does not
		// come back here.
		finish();
	}
}
