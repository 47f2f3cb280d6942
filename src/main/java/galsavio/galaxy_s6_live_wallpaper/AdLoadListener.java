/*
 * Handles interstitial ad events for LaunchSettings. When the ad is closed, it counts the showing,
 * starts the shared exitTimer and loads the next ad. When a load fails, it only loads again.
 */
package galsavio.galaxy_s6_live_wallpaper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener{

	final LaunchSettings settings;

	AdLoadListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}

	@Override
	public void onAdLoaded() {
	}
	
	
	@Override
	public void onAdClosed() {
		LaunchSettings.interstitialShownCount++;
		LaunchSettings.exitTimer.start();
		
		// A new request is built on each close, so the static interstitialAd is loading again as
		// soon as it is dismissed.
		settings.adRequest = new AdRequest.Builder().addTestDevice("7C668136EEFB627D9D7F5B17BE000D76").build();
		LaunchSettings.interstitialAd.loadAd(settings.adRequest);

	}
	
	/**
	 * Same rebuild as onAdClosed(), but without counting or starting exitTimer.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode){

		settings.adRequest = new AdRequest.Builder().addTestDevice("7C668136EEFB627D9D7F5B17BE000D76").build();
		LaunchSettings.interstitialAd.loadAd(settings.adRequest);

	}


}
