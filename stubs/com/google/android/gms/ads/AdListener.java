// Stand-in for the ad SDK's ad listener: no network and no ads. Ads are a service that is not
// rebuilt here; this only lets the app's ad code run.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
