/*
 * On click, builds an ACTION_VIEW intent for a fixed store page and starts it from the
 * CloseActivity. The parsed Uri is first written into the activity's storeUri field.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BalloonShootLinkListener implements View.OnClickListener {

	final CloseActivity activity;
	
	BalloonShootLinkListener(CloseActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
			activity.storeUri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.balloon_shoot");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(activity.storeUri);
			activity.startActivity(intent);
		
	}

}
