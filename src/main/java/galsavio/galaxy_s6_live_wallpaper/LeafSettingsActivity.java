/*
 * Preference screen built from R.xml.settings; its two link rows get listeners that hold this
 * activity.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings of the wallpaper, stored under the keys that LeafWallpaperEngine reads.
 */
public class LeafSettingsActivity extends PreferenceActivity {

	Uri shareUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before findPreference, which finds nothing until the XML has been loaded.
		addPreferencesFromResource(R.xml.settings);

		findPreference("balloon_shoot").setOnPreferenceClickListener(new BalloonShootPrefListener(this));
		findPreference("love_photo_frames").setOnPreferenceClickListener(new LovePhotoFramesPrefListener(this));
	}
}
