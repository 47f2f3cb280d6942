/*
 * Opens the system live wallpaper picker from LaunchSettings. On API 16 and later it asks the
 * picker to preview LeafFallingService directly; on older releases it opens the general chooser
 * list.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class LiveWallpaperChooserListener implements View.OnClickListener {

	final LaunchSettings settings;
	
	LiveWallpaperChooserListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {

			Intent intent = new Intent();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
				// Package and class names come from LeafFallingService itself, so the component
				// follows the class if it is renamed or moved.
				String packageName = LeafFallingService.class.getPackage().getName();
				String className = LeafFallingService.class.getCanonicalName();
				ComponentName component = new ComponentName(packageName, className);
				intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
			} else {
				intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			}
			// Started for a result with request code 0, so the picker's outcome is delivered back
			// to LaunchSettings.
			settings.startActivityForResult(intent,0);

	}

}
