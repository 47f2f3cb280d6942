/*
 * Builds ListView rows that pair an image from imageIds with a white checkable label from the
 * string array, matched by position. Only the row whose position equals the index given at
 * construction is checked. imageIds therefore needs at least as many entries as there are labels.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * List adapter showing an image and a checkable label per item, with the
 * selected item checked.
 */
public class ImageListAdapter extends ArrayAdapter<CharSequence> {
	private int selectedIndex = 0;
	private int[] imageIds = null;

	public ImageListAdapter(Context context, int resource,
			CharSequence[] Strings, int[] ImageIds, int SelectedIndex) {
		super(context, resource, Strings);
		selectedIndex = SelectedIndex;
		imageIds = ImageIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused. The cast requires
		// the adapter's context to be an Activity.
		View v = ((Activity) this.getContext()).getLayoutInflater().inflate(
				R.layout.listitem, parent, false);
		v.setBackgroundResource(R.color.LightBlack);
		ImageView iv = v.findViewById(R.id.image);
		iv.setImageResource(imageIds[position]);
		CheckedTextView tv = v.findViewById(R.id.check);
		tv.setTextColor(Color.WHITE);
		tv.setText(this.getItem(position));
		if (position == selectedIndex) {
			tv.setChecked(true);
		}
		return v;
	}
}
