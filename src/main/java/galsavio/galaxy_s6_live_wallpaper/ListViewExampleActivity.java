/*
 * List of other apps: row i pairs the i-th title of R.array.more_app_titles with ICONS[i]. A tap
 * on a row goes to PlayStoreLinkClickListener, which gets this activity.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The maker's other apps, one row each, in the order of PlayStoreLinkClickListener's cases.
 */
public class ListViewExampleActivity extends Activity {

	/**
	 * These are Integer rather than int, so that Arrays.asList yields a List<Integer> and not a
	 * one-item List<int[]>.
	 */
	private static final Integer[] ICONS = { R.drawable.app1, R.drawable.app2, R.drawable.app3,
			R.drawable.app4, R.drawable.app5, R.drawable.app6, R.drawable.app7, R.drawable.app8,
			R.drawable.app9, R.drawable.app10, R.drawable.app11, R.drawable.app12 };

	Uri storeUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);

		// The list is copied into an ArrayList because Arrays.asList alone gives a fixed-size
		// list.
		ArrayList<String> titles = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(R.array.more_app_titles)));
		ListView list = findViewById(R.id.list);
		list.setAdapter(new WallpaperListAdapter(this, titles, new ArrayList<Integer>(Arrays.asList(ICONS))));
		list.setOnItemClickListener(new PlayStoreLinkClickListener(this));
	}
}
