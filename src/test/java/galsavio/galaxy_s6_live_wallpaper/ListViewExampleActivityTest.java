/*
 * Robolectric test of the other-apps list. For each of the twelve rows it checks the icon against
 * drawables app1 to app12, looked up by name, then clicks the row. It compares the started view
 * intent's URI with one built from the row's title.
 */
package galsavio.galaxy_s6_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewExampleActivityTest {

	@Test
	public void twelveRowsInTheCasesOrderOpenTheirStorePages() {
		ListViewExampleActivity activity = Robolectric.buildActivity(ListViewExampleActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list);
		assertEquals(12, list.getAdapter().getCount());

		for (int i = 0; i < 12; i++) {
			View row = list.getAdapter().getView(i, null, list);
			String title = ((TextView) row.findViewById(R.id.textView1)).getText().toString();
			// Row i should use drawable app(i + 1), so row 0 expects app1 and row 11 expects
			// app12.
			int icon = activity.getResources().getIdentifier("app" + (i + 1), "drawable", activity.getPackageName());
			// getCreatedFromResId gives the resource the ImageView's drawable was loaded from.
			assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

			list.performItemClick(row, i, 0);
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Each title names the listing that its row opens.
			assertEquals("https://play.google.com/store/apps/details?id=galsavio."
					+ title.toLowerCase().replace(' ', '_'), view.getDataString());
		}
	}
}
