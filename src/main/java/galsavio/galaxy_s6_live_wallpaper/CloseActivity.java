/*
 * Exit screen that LaunchSettings opens on Back. onCreate lays out close_activity and passes this
 * activity to the listeners of its two buttons, which can then use storeUri and openStorePage.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Exit screen, opened when the user leaves the launcher with Back.
 */
public class CloseActivity extends Activity {

	Uri storeUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before the findViewById calls, which find nothing until the layout is
		// set.
		setContentView(R.layout.close_activity);

		findViewById(R.id.balloon_shoot).setOnClickListener(new BalloonShootLinkListener(this));
		findViewById(R.id.rate_app).setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * Opens this app's own store listing, keeping the URI in storeUri.
	 */
	void openStorePage() {
		storeUri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.galaxy_s6_live_wallpaper");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(storeUri);
		startActivity(intent);
	}
}
