/*
 * On click, opens the store page whose id matches this package's own name, through an ACTION_VIEW
 * intent started from the LaunchSettings activity.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GalaxyS6LinkListener implements View.OnClickListener {

	final LaunchSettings settings;
	
	GalaxyS6LinkListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}
	
	/**
	 * Unlike the listeners that store their Uri on an activity field, this Uri stays local to the
	 * call.
	 */
	private void openStorePage(){
		Uri showUri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.galaxy_s6_live_wallpaper");
		Intent showApp = new Intent(Intent.ACTION_VIEW);
		showApp.setData(showUri);
		settings.startActivity(showApp);
	}
	
	@Override
	public void onClick(View v) {
	
			openStorePage();
	}

}
