/*
 * Click handler for a launcher button that opens another app's Play Store listing. onClick sets
 * the launcher's storeUri, then starts a view intent from that launcher, so it needs the
 * LaunchSettings passed to its constructor.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BackgroundChangerLinkListener implements View.OnClickListener {

	final LaunchSettings settings;
	
	BackgroundChangerLinkListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
				// Keeps the opened URI in settings.storeUri, then opens it with ACTION_VIEW
				// through the activity.
				settings.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.background_changer_photos");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(settings.storeUri);
				settings.startActivity(intent);
		
	}

}
