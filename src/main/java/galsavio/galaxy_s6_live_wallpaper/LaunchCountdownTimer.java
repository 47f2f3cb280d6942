/*
 * Keeps the static LaunchSettings.interstitialShown flag false on every tick while the countdown
 * runs, and sets it true once it finishes. The flag therefore turns true only after the full time
 * has passed.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.os.CountDownTimer;

class LaunchCountdownTimer extends CountDownTimer{

	final LaunchSettings settings;
	
	LaunchCountdownTimer(LaunchSettings settings,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.settings = settings;
	}

	@Override
	public void onFinish() {
 	
		LaunchSettings.interstitialShown = true;
	
		
	}
	@Override
	public void onTick(long millisUntilFinished) {
		LaunchSettings.interstitialShown = false;

	}

}
