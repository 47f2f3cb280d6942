// Stand-in for the ad SDK's ad listener: no network and no ads. Ads are a service that is not
// rebuilt here; this only lets the app's ad code run.
package com.google.android.gms.ads;

public abstract class a_2 {

	/** The ad was loaded. */
	public void a() {
	}

	/** The ad was closed. */
	public void b() {
	}

	/** The ad failed to load. */
	public void a(int errorCode) {
	}
}
