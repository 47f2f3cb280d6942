/*
 * Handles taps on a list by turning the row position into a store details page address for one of
 * twelve apps. It stores that address in the activity's storeUri field and opens it with a VIEW
 * intent started from the activity. Positions 0 through 11 each map to one fixed address, so a tap
 * opens whichever address is paired with its position here.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PlayStoreLinkClickListener implements AdapterView.OnItemClickListener {
    /**
     * Kept so the chosen address can be written into the activity and the intent can be started
     * from it, since the listener has no context of its own.
     */
    final ListViewExampleActivity activity;

    PlayStoreLinkClickListener(ListViewExampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // For a position outside 0 to 11 no case matches, so storeUri keeps whatever value it held
        // before, possibly from an earlier tap, and that value is opened.
        switch (position) {
            case 0:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.bubbles_live_wallpaper");
                break;
            case 1:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.new_year_2015_fireworks");
                break;
            case 2:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.my_photo_aquarium_wallpaper");
                break;
            case 3:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.christmas_fireworks_wallpaper");
                break;
            case 4:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.analog_clock_live_wallpaper");
                break;
            case 5:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.my_photo_clock_wallpaper");
                break;
            case 6:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.feather_live_wallpaper");
                break;
            case 7:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.christmas_magic_touch");
                break;
            case 8:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.hungry_monkey_game");
                break;
            case 9:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.woodpecker_3d_live_wallpaper");
                break;
            case 10:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.aquarium_live_wallpaper");
                break;
            case 11:
                this.activity.storeUri = Uri
                        .parse("https://play.google.com/store/apps/details?id=galsavio.butterfly_3d_live_wallpaper");
                break;
        }
        // The intent carries only the action and the address, so the system chooses which
        // installed app shows the page.
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setData(this.activity.storeUri);
        this.activity.startActivity(viewIntent);
    }
}
