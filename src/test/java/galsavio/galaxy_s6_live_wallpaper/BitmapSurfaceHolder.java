/*
 * Test surface for the wallpaper engine. startEngine builds an engine whose holder is this object,
 * so each frame the engine locks is a new Canvas over one shared bitmap, and tests read pixels
 * from that bitmap. Posting a frame only counts it; callbacks, resizing and format calls do
 * nothing.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Plays the wallpaper host's surface: a canvas over a Bitmap, counting the frames posted to it.
 */
class BitmapSurfaceHolder implements SurfaceHolder {

	final Bitmap bitmap;
	int framesPosted;

	BitmapSurfaceHolder(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * The engine as the service creates it, drawing on this surface, started as the host does:
	 * created, its surface created, visible.
	 */
	LeafWallpaperEngine startEngine(LeafFallingService service) {
		LeafWallpaperEngine engine = new LeafWallpaperEngine(service) {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				// The engine would otherwise use the real window surface; this override sends all
				// its drawing here.
				return BitmapSurfaceHolder.this;
			}
		};
		engine.onCreate(this);
		engine.onSurfaceCreated(this);
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Override
	public Canvas lockCanvas() {
		// Each lock gives a new Canvas on the same bitmap, so each frame paints over the last one
		// and the bitmap always holds the latest frame.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		framesPosted++;
	}

	@Override
	public Rect getSurfaceFrame() {
		// Reports the bitmap's own size as the surface size.
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Surface getSurface() {
		return null;
	}
}
