/*
 * Supplies list rows from two parallel lists, titles and icon resource ids, matched by index.
 * getCount follows titles, so icons needs at least as many entries. getView inflates a row only
 * when no recycled view is passed, keeps its found views in a ViewHolder tag, and otherwise just
 * refills the text and image.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class WallpaperListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<Integer> icons;
    private ArrayList<String> titles;

    public WallpaperListAdapter(Activity activity, ArrayList<String> titles, ArrayList<Integer> icons) {
        this.titles = titles;
        this.icons = icons;
        this.activity = activity;
    }

    public String getTitle(int index) {
        return this.titles.get(index);
    }

    public int getCount() {
        return this.titles.size();
    }

    public Object getItem(int position) {
        return getTitle(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = this.activity.getLayoutInflater();
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout parameters on the row layout's root are not
            // applied.
            view = inflater.inflate(R.layout.listview_row, null);
            viewHolder.title = view.findViewById(R.id.textView1);
            viewHolder.icon = view.findViewById(R.id.imageView1);
            // White text is set once at creation, and recycled rows keep it.
            viewHolder.title.setTextColor(Color.WHITE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both views are rebound on every call because a recycled row still shows its previous
        // item.
        viewHolder.title.setText(this.titles.get(index));
        viewHolder.icon.setImageResource(this.icons.get(index));
        return view;
    }
}
