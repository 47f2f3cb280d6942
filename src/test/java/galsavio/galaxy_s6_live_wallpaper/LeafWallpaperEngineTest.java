/*
 * Robolectric tests of the wallpaper engine with real drawing. Each test starts an engine on a
 * display-sized BitmapSurfaceHolder and advances the main looper's clock to run its 20 ms frames.
 * It then checks the posted frames, the private sprite list read by reflection, and pixel colours
 * taken from the drawables themselves. Preferences are written either before start() or while the
 * engine runs, to test how the engine reacts to each.
 */
package galsavio.galaxy_s6_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode makes Canvas drawing fill real pixels, which the colour checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeafWallpaperEngineTest {

	private LeafFallingService service;
	private SharedPreferences preferences;
	private BitmapSurfaceHolder surface;
	private LeafWallpaperEngine engine;

	@Before
	public void createService() {
		service = Robolectric.setupService(LeafFallingService.class);
		preferences = PreferenceManager.getDefaultSharedPreferences(service);
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		surface = new BitmapSurfaceHolder(metrics.widthPixels, metrics.heightPixels);
	}

	private void start() {
		engine = surface.startEngine(service);
		// The counter is reset after start, so it counts only the frames drawn while the clock
		// runs.
		surface.framesPosted = 0;
	}

	private static void run(int millis) {
		// Runs the tasks that fall due within millis on the main looper's clock; run(0) runs only
		// the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private List<FallingSprite> sprites() {
		return ReflectionHelpers.getField(engine, "leaves");
	}

	private int color(int drawable, int x, int y) {
		return BitmapFactory.decodeResource(service.getResources(), drawable).getPixel(x, y);
	}

	/** Pixels of the last frame in the colour, and their leftmost and rightmost x. */
	private int[] find(int color) {
		// When no pixel matches, left stays at MAX_VALUE and right at -1; matching is exact, so
		// blended edge pixels are not counted.
		int count = 0, left = Integer.MAX_VALUE, right = -1;
		for (int y = 0; y < surface.bitmap.getHeight(); y++) {
			for (int x = 0; x < surface.bitmap.getWidth(); x++) {
				if (surface.bitmap.getPixel(x, y) == color) {
					count++;
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		return new int[] { count, left, right };
	}

	@Test
	public void framesDrawBackgroundSpritesAndForeground() {
		assertTrue(service.onCreateEngine() instanceof LeafWallpaperEngine);
		preferences.edit().putInt("leafnumber", 3).commit();
		start();
		run(1000);

		// One frame loop at 20 ms: frames at 0, 20, ... 1000 ms.
		int frames = surface.framesPosted;
		assertEquals(51, frames);
		List<FallingSprite> sprites = sprites();
		// One sprite is expected every 10 frames from frame 0: 51 frames give (51 + 9) / 10 = 6
		// sprites, added at frames 0, 10, ..., 50.
		assertEquals((frames + 9) / 10, sprites.size());
		for (int i = 0; i < sprites.size(); i++) {
			float startY = -sprites.get(i).getBitmap().getHeight();
			// With leafnumber 3, only the first three sprites fall; the others wait at y =
			// -height, just above the top edge.
			assertEquals("sprite " + i + " moved", i < 3, sprites.get(i).getY() != startY);
		}

		assertTrue(find(color(R.drawable.bg1, 0, 0))[0] > 0);
		int leafPixels = 0;
		for (int leaf : new int[] { R.drawable.leaf1, R.drawable.leaf11, R.drawable.leaf111, R.drawable.leaf1111,
				R.drawable.leaf11111 }) {
			leafPixels += find(color(leaf, 20, 20))[0];
		}
		assertTrue(leafPixels > 0);
		int hill = color(R.drawable.fg1, 80, 239);
		int w = surface.bitmap.getWidth(), h = surface.bitmap.getHeight();
		// A 60 by 20 pixel block at the bottom centre must be entirely the fg1 colour, so the
		// foreground is drawn over the background and the sprites.
		for (int x = w / 2 - 30; x < w / 2 + 30; x++) {
			for (int y = h - 20; y < h; y++) {
				assertEquals(hill, surface.bitmap.getPixel(x, y));
			}
		}
	}

	@Test
	public void offsetsMoveBackgroundAndForegroundApartUntilScrollIsOff() {
		preferences.edit().putBoolean("showflowers", false).commit();
		start();
		int disc = color(R.drawable.bg1, 40, 60);
		int hill = color(R.drawable.fg1, 80, 239);

		engine.onOffsetsChanged(0, 0, 0.5f, 0, 0, 0);
		run(40);
		int[] disc0 = find(disc), hill0 = find(hill);
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		run(40);
		int[] disc1 = find(disc), hill1 = find(hill);
		// A full offset change should move the background right by offsetspeed's 52 percent of the
		// width, within 2 px; on a 320 px wide surface that is 320 * 52 / 100 = 166.
		assertEquals(disc0[2] + surface.bitmap.getWidth() * 52 / 100, disc1[2], 2);
		assertTrue(hill1[1] < hill0[1]);

		preferences.edit().putBoolean("scroll", false).commit();
		run(40);
		int[] discOff = find(disc), hillOff = find(hill);
		// With scroll off, the foreground is expected back at its offset-0 place, and neither
		// layer should move on later offset changes.
		assertEquals(hill0[1], hillOff[1]);
		engine.onOffsetsChanged(0, 0, 0.5f, 0, 0, 0);
		run(40);
		assertEquals(discOff[2], find(disc)[2]);
		assertEquals(hillOff[1], find(hill)[1]);
	}

	@Test
	public void touchPushesOnlyNearbySprites() {
		start();
		run(0);
		FallingSprite sprite = sprites().get(0);
		float x = sprite.getX(), y = sprite.getY();
		float centerX = x + sprite.getBitmap().getWidth() / 2f, centerY = y + sprite.getBitmap().getHeight() / 2f;

		// A touch 200 px to the right of the sprite's centre is out of reach; a touch 10 px right
		// and 10 px down is within reach.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centerX + 200, centerY, 0));
		assertFalse(sprite.isPushed());
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centerX + 10, centerY + 10, 0));
		assertTrue(sprite.isPushed());
		// One frame is drawn directly, without advancing the clock; the pushed sprite is expected
		// to move 8 px left and 8 px up.
		engine.drawFrame();
		assertEquals(x - 8, sprite.getX(), 0.001);
		assertEquals(y - 8, sprite.getY(), 0.001);
	}

	@Test
	public void framesStopWhenHiddenOrSurfaceDestroyedAndResumeWhenVisible() {
		start();
		run(200);
		int frames = surface.framesPosted;
		assertTrue(frames > 0);

		engine.onVisibilityChanged(false);
		run(500);
		assertEquals(frames, surface.framesPosted);

		engine.onVisibilityChanged(true);
		run(200);
		assertTrue(surface.framesPosted > frames);

		frames = surface.framesPosted;
		engine.onSurfaceDestroyed(surface);
		run(500);
		assertEquals(frames, surface.framesPosted);
	}

	@Test
	public void preferenceChangesTakeEffectLive() {
		start();
		run(500);
		assertFalse(sprites().isEmpty());

		preferences.edit().putString("back_ground", "3").commit();
		// Sprites are cleared during the commit itself, before any frame runs.
		assertTrue(sprites().isEmpty());
		run(40);
		assertEquals(0, find(color(R.drawable.bg1, 0, 0))[0]);
		// Value "3" selects bg4, so theme i maps to drawable bg(i + 1).
		assertTrue(find(color(R.drawable.bg4, 0, 0))[0] > 0);

		run(500);
		preferences.edit().putInt("leafspeed", 80).commit();
		assertTrue(sprites().isEmpty());
		assertEquals(80, LeafFallingService.leafSpeed);
		run(200);
		FallingSprite sprite = sprites().get(0);
		float y = sprite.getY();
		run(20);
		float step = sprite.getY() - y;
		// At speed 80, a sprite is expected to fall at least 9 px and less than 10 px per 20 ms
		// frame.
		assertTrue("fall step " + step, step >= 9 && step < 10);

		preferences.edit().putBoolean("showflowers", false).commit();
		assertTrue(sprites().isEmpty());
		run(500);
		// With showflowers off, no sprite appears even after 25 frames.
		assertTrue(sprites().isEmpty());
	}
}
