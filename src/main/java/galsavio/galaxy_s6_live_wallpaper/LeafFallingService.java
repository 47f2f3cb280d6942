/*
 * Live wallpaper service that does no drawing itself; each onCreateEngine call returns a new
 * engine holding this service.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * The live wallpaper service; each wallpaper instance gets its own LeafWallpaperEngine.
 */
public class LeafFallingService extends WallpaperService {

	/**
	 * The "leafspeed" preference, which sets the falling speed of new sprites.
	 */
	static int leafSpeed;

	@Override
	public Engine onCreateEngine() {
		return new LeafWallpaperEngine(this);
	}
}
