/*
 * On click, builds an explicit intent for ListViewExampleActivity using the application context
 * and starts it from the LaunchSettings activity.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.view.View;

class ListViewOpenListener implements View.OnClickListener {

	final LaunchSettings settings;
	
	ListViewOpenListener(LaunchSettings settings){
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent listView = new Intent(settings.getApplicationContext(), ListViewExampleActivity.class);
		
		settings.startActivity(listView);
		
	}

}
