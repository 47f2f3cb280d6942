// Stand-in for the ad SDK's interstitial: no network and no ads. A load succeeds at once and a
// shown ad is closed at once, each reported to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	/**
	 * The context is ignored here; the SDK's interstitial needs it to display ads.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
