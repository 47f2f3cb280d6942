/*
 * Caches one list row's icon and title views so they are looked up only once.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public ImageView icon;
    public TextView title;
}
