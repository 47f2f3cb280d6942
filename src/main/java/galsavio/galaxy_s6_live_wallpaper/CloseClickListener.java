/*
 * Forwards a view click to CloseActivity.openStorePage, so that activity alone decides which page
 * opens.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CloseActivity activity;

	CloseClickListener(CloseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openStorePage();

	}

}
