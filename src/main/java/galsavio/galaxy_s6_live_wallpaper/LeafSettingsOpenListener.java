/*
 * On click, builds an explicit intent for LeafSettingsActivity with the application context and
 * starts it from the LaunchSettings activity.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.view.View;

class LeafSettingsOpenListener implements View.OnClickListener {

	final LaunchSettings settings;
	
	LeafSettingsOpenListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(settings.getApplicationContext(), LeafSettingsActivity.class);
		
		settings.startActivity(i);
		
	}

}
