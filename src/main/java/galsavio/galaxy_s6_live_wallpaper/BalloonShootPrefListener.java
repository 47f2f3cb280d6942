/*
 * Preference click handler that opens a fixed store page through an ACTION_VIEW intent started
 * from LeafSettingsActivity, leaving the parsed Uri in the activity's shareUri field.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class BalloonShootPrefListener implements Preference.OnPreferenceClickListener {

	final LeafSettingsActivity activity;
	
	BalloonShootPrefListener(LeafSettingsActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
				activity.shareUri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.balloon_shoot");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(activity.shareUri);
				activity.startActivity(intent);
				// Returning false reports the click as not consumed, so the preference's own click
				// handling still runs after the page is opened.
				return false;
		
		
	}

}
