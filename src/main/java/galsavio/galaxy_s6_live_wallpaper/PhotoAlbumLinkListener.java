/*
 * Click handler for the launcher's photo_album button. It works like BackgroundChangerLinkListener
 * but opens a different store listing, and it leaves that listing's URI in the launcher's
 * storeUri.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhotoAlbumLinkListener implements View.OnClickListener {

	final LaunchSettings settings;
	
	PhotoAlbumLinkListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
				// Keeps the opened URI in settings.storeUri, then opens it with ACTION_VIEW
				// through the activity.
				settings.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.photo_album_maker");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(settings.storeUri);
				settings.startActivity(intent);
	}

}
