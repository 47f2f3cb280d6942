/*
 * Robolectric tests of the settings screen. They find preference rows by key in the screen's list
 * adapter, click or inspect them, and read the results from the default shared preferences, which
 * is where the screen writes. The helpers build row views fresh from the adapter instead of taking
 * them from the on-screen list.
 */
package galsavio.galaxy_s6_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeafSettingsActivityTest {

	private LeafSettingsActivity activity;
	private SharedPreferences preferences;

	@Before
	public void openScreen() {
		// visible() attaches the window and idle() runs posted work, so the preference list is
		// bound before any test runs.
		activity = Robolectric.buildActivity(LeafSettingsActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/** The position of the key's row in the screen's list. */
	private int position(String key) {
		// Every adapter item is cast to Preference; a missing key fails the test with an
		// AssertionError instead of returning -1.
		ListAdapter adapter = activity.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				return i;
			}
		}
		throw new AssertionError("no row for " + key);
	}

	private View row(String key) {
		// A null convertView makes the adapter inflate and bind a new row, which works whether or
		// not that row is on screen.
		return activity.getListView().getAdapter().getView(position(key), null, activity.getListView());
	}

	private void click(String key) {
		activity.getListView().performItemClick(row(key), position(key), 0);
	}

	/**
	 * Depth-first search that checks the view itself first and returns the first view of the given
	 * type, or null if there is none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void screenStoresEveryKeyWithItsDefault() {
		// The defaults are expected to be stored without any edit; the null and -1 fallbacks make
		// a missing key fail the check.
		assertEquals("0", preferences.getString("back_ground", null));
		assertTrue(preferences.getBoolean("showflowers", false));
		assertTrue(preferences.getBoolean("scroll", false));
		assertEquals(42, preferences.getInt("leafnumber", -1));
		assertEquals(52, preferences.getInt("offsetspeed", -1));
		assertEquals(40, preferences.getInt("leafspeed", -1));
	}

	@Test
	public void seekBarAndCheckBoxStoreAnIntAndABoolean() {
		SeekBar seekBar = find(row("leafnumber"), SeekBar.class);
		// One DPAD_RIGHT press moves the bar by its key increment, and 42 plus that increment is
		// expected in the store at once.
		seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(42 + seekBar.getKeyProgressIncrement(), preferences.getInt("leafnumber", -1));

		// showflowers defaults to true, so one click should store false.
		click("showflowers");
		assertFalse(preferences.getBoolean("showflowers", true));
	}

	@Test
	public void themeDialogListsTheThemesAndStoresThePickedOne() {
		click("back_ground");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		String[] themes = activity.getResources().getStringArray(R.array.themes);
		// Seven rows, one per IMAGES drawable. Row i must show image i and theme label i, and only
		// row 0 is checked, because the stored default is "0".
		assertEquals(7, list.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			View item = list.getAdapter().getView(i, null, list);
			assertNotNull(((ImageView) item.findViewById(R.id.image)).getDrawable());
			CheckedTextView label = item.findViewById(R.id.check);
			assertEquals(themes[i], label.getText().toString());
			assertEquals(i == 0, label.isChecked());
		}

		// Picking row 3 should store "3", so the entry values are expected to be the row indexes
		// as strings; the item click also closes the dialog.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", preferences.getString("back_ground", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void linkPreferencesOpenStorePages() {
		click("balloon_shoot");
		Intent balloon = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, balloon.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=galsavio.balloon_shoot", balloon.getDataString());
		click("love_photo_frames");
		assertEquals("https://play.google.com/store/apps/details?id=galsavio.love_photo_frames_hd",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
