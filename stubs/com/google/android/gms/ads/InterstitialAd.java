// Stand-in for the ad SDK's interstitial: no network and no ads. A load succeeds at once and a
// shown ad is closed at once, each reported to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private a_2 listener = new a_2() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	/** Loads the request. */
	public void a(AdRequest request) {
		loaded = true;
		listener.a();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.b();
	}
}
