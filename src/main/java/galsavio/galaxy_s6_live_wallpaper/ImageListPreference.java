/*
 * Theme list preference whose dialog rows pair each entry label with the IMAGES drawable at the
 * same position. Tapping a row saves that row's entry value at once, with no OK button.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * Theme chooser: a list preference whose dialog shows each theme's image beside its label.
 */
public class ImageListPreference extends ListPreference {

	private static final int[] IMAGES = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
			R.drawable.bg5, R.drawable.bg6, R.drawable.bg7 };

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// findIndexOfValue gives the row of the stored value, or -1 when no entry value matches
		// it.
		builder.setAdapter(new ImageListAdapter(getContext(), R.layout.listitem, getEntries(), IMAGES,
				findIndexOfValue(getValue())), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String value = getEntryValues()[which].toString();
						if (callChangeListener(value)) {
							setValue(value);
						}
					}
				});
		// DialogPreference adds an OK button before this method runs; clearing it leaves a row tap
		// as the only way to pick.
		builder.setPositiveButton(null, null);
	}
}
