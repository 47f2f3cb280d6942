package galsavio.galaxy_s6_live_wallpaper;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.f_2;

class AdLoadListener extends a_2{

	final LaunchSettings settings;

	AdLoadListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}

	@Override
	public void a() {
	}
	
	
	/**
	 * Counts the event and starts exitTimer, then builds a fresh adRequest and passes it to
	 * interstitialAd.
	 */
	@Override
	public void b() {
		LaunchSettings.interstitialShownCount++;
		LaunchSettings.exitTimer.start();
		
		settings.adRequest = new f_2().b("7C150123F8C16197853D570C6FF0D321").a();
		LaunchSettings.interstitialAd.a(settings.adRequest);

	}
	
	/**
	 * Same rebuild as b(), but without counting or starting exitTimer.
	 */
	@Override
	public void a(int errorCode){

		settings.adRequest = new f_2().b("7C150123F8C16197853D570C6FF0D321").a();
		LaunchSettings.interstitialAd.a(settings.adRequest);

	}


}
