// Stand-in for the ad SDK's request and its builder: no network and no ads. It holds what the
// builder was given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

	public final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = new ArrayList<String>(testDevices);
	}

	public static class Builder {

		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String testDevice) {
			testDevices.add(testDevice);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}
