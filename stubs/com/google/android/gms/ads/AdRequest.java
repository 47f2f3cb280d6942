// Stand-in for the ad SDK's request: no network and no ads. It holds what the builder was given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

	public final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = new ArrayList<String>(testDevices);
	}
}
