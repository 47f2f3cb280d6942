// Stand-in for the ad SDK's request builder: no network and no ads.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class f_2 {

	private final List<String> testDevices = new ArrayList<String>();

	/** Adds a test device id. */
	public f_2 b(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}

	/** Builds the request. */
	public AdRequest a() {
		return new AdRequest(testDevices);
	}
}
