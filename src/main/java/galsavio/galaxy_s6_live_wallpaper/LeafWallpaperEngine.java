/*
 * Animates falling sprites between a scrolling background and foreground layer. onCreate reads the
 * preferences, and onSharedPreferenceChanged keeps them current. onSurfaceCreated measures the
 * canvas, loads the theme bitmaps and posts the first frame. EngineFrameHandler turns message 0
 * into drawFrame, which spawns a sprite every tenth frame, draws the three layers and reposts
 * message 0 after frameDelay while visible. Touches pass through a GestureDetector to onDown,
 * which marks nearby sprites as pushed so drawFrame moves them with push instead of update.
 * Hiding, surface loss and destruction remove the pending frame, and surface loss also recycles
 * every bitmap.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

class LeafWallpaperEngine extends WallpaperService.Engine implements
		SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnGestureListener {

	final LeafFallingService service;

	/**
	 * Display size taken once from resource metrics and used for parallax shifts and decode
	 * scaling. It differs from screenWidth/screenHeight, which come from the locked canvas.
	 */
	private final int displayHeight;

	private final int displayWidth;

	/**
	 * The background of the livewallpaper.
	 */
	private Bitmap backgroundBitmap;
	/**
	 * the trees/clouds in the foreground which always stay on top.
	 */
	private Bitmap foregroundBitmap;

	/**
	 * Every spawned sprite, at most 101 because of the cap in drawFrame. Only the first leafCount
	 * entries are drawn or hit-tested. The list is emptied when the speed changes, when sprites
	 * are hidden or when the theme changes.
	 */
	private ArrayList<FallingSprite> leaves;
	/**
	 * defines if the flowers should be shown
	 */
	boolean showFlowers;
	/**
	 * defines if the wallpaper should scrolled/translated on the screen
	 */
	private boolean scrollEnabled;

	/**
	 * defines the number of flowers that should be drawn
	 */
	private int leafCount;

	/**
	 * defines which background should be loaded
	 */
	private String backgroundKey;

	/**
	 * Wallpaper x offset from onOffsetsChanged, 0 on the first page and 1 on the last. It is only
	 * updated while scrolling is enabled.
	 */
	float offset;

	/**
	 * Fraction of displayWidth the layers travel over the whole offset range: offsetSpeed / 100
	 * while scrolling is on, otherwise 0. It starts at 0, so nothing shifts before the first
	 * onOffsetsChanged call.
	 */
	private float scrollFactor;

	/**
	 * how long to wait for the next frame
	 */
	private int frameDelay;

	/**
	 * whether the service is currently visible
	 */
	private boolean visible;

	/**
	 * Built in the field initializer, so it is bound to the thread that constructs the engine;
	 * message 0 means draw one frame.
	 */
	private Handler frameHandler = new EngineFrameHandler(this);

	/**
	 * Paces spawning. It wraps to 0 at 10000, which is a multiple of 10, so the every-tenth-frame
	 * spawn rhythm continues unbroken across the wrap.
	 */
	private int frameCounter;

	/**
	 * Scroll strength preference in percent, default 52. A change only reaches scrollFactor at the
	 * next onOffsetsChanged call.
	 */
	private int offsetSpeed;

	private Paint paint;

	/**
	 * Canvas size measured in onSurfaceCreated. New sprites use it, and loadBackground stretches
	 * both layers to this height.
	 */
	private int screenHeight;

	private int screenWidth;

	// contains the x value of the last touch
	private float touchX;
	// contains the y value of the last touch
	private float touchY;

	private Random random;

	/**
	 * One of the five sprite images that loadBackground picks per theme and onSurfaceDestroyed
	 * recycles.
	 */
	private Bitmap leafBitmapMain;

	private Bitmap leafBitmapAlt;

	private Bitmap leafBitmapSmall;

	private Bitmap leafBitmapMedium;

	private Bitmap leafBitmapLarge;

	/**
	 * Display size is read only here, so later configuration changes do not alter displayWidth or
	 * displayHeight.
	 */
	LeafWallpaperEngine(LeafFallingService service) {
		service.super();

		this.service = service;

		// get the display size
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;

	}

	/**
	 * Calculates the next animation/rendering frame of the service
	 */
	final void drawFrame() {

		// Example: onCreate sets the counter to -1, so the first call makes it 0 and spawns at
		// once, then spawns again at 10, 20 and so on.
		frameCounter++;
		if (frameCounter >= 10000) {

			frameCounter = 0;
		}

		// While hidden nothing is drawn and no next frame is posted, which stops the loop until
		// onVisibilityChanged(true) posts a frame again.
		if (visible) {

			// At most one spawn per ten frames, and none once 101 sprites are stored. At the 20 ms
			// delay this is roughly five spawns per second.
			if (showFlowers && frameCounter % 10 == 0
					&& leaves.size() < 101) {

				Bitmap b = leafBitmapMain;
				// nextInt(10) + 1 yields 1 to 10. Values 6 to 10 match no case and keep
				// leafBitmapMain, so the main image is chosen with probability 6/10 and each other
				// image with 1/10.
				switch (random.nextInt(10) + 1) {
				case 1:
					b = leafBitmapMain;
					break;
				case 2:
					b = leafBitmapAlt;
					break;
				case 3:
					b = leafBitmapSmall;
					break;
				case 4:
					b = leafBitmapMedium;
					break;
				case 5:
					b = leafBitmapLarge;
					break;
				}

				FallingSprite f = new FallingSprite(b, screenHeight,
						screenWidth);
				// Speed comes from the "leafspeed" preference, which is held in
				// LeafFallingService.leafSpeed.
				f.setSpeed(LeafFallingService.leafSpeed);
				leaves.add(f);

			}

			// Any exception here skips the rest of the frame. A canvas that was locked is still
			// posted, and the next frame is scheduled below either way.
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {

				canvas = holder.lockCanvas();

				// clear the canvas
				canvas.drawRGB(0, 0, 0);

				// render the background
				// -----------------------------
				if (backgroundBitmap != null) {

					// Background shift is displayWidth * scrollFactor * (offset - 1). With width
					// 1080, factor 0.52 and offset 0 it is -561.6 px, and it rises to 0 at offset
					// 1, so the background moves right as the offset grows.
					canvas.save();
					canvas.translate(
							displayWidth * scrollFactor * (offset - 1), 0);
					// The whole source bitmap is drawn at its own width and stretched to the
					// canvas height.
					canvas.drawBitmap(backgroundBitmap, new Rect(0, 0,
							backgroundBitmap.getWidth(), backgroundBitmap
									.getHeight()), new Rect(0, 0,
							backgroundBitmap.getWidth(), canvas.getHeight()),
							null);
					canvas.restore();
				}
				// -----------------------------

				// render the falling leaves
				// -----------------------------
				FallingSprite f;
				// Stored sprites beyond leafCount are neither moved nor drawn, so lowering
				// leafnumber hides them without removing them.
				int end = Math.min(leafCount, leaves.size());
				// make sure that leafCount is lower or equal to the elements in
				// leaves ArrayList
				for (int i = 0; i < end; i++) {
					f = leaves.get(i);

					// A pushed sprite is moved by push relative to the last touch point instead of
					// its normal update step.
					if (f.isPushed()) {
						f.push(touchX, touchY);
					} else {
						f.update();
					}
					f.draw(canvas, paint);
				}
				// -----------------------------

				// render the clouds/trees foreground
				// -----------------------------
				if (foregroundBitmap != null) {
					canvas.save();
					// Foreground shift is -displayWidth * scrollFactor * offset. With the numbers
					// above it is 0 at offset 0 and -561.6 px at offset 1, so it moves left while
					// the background moves right.
					canvas.translate(-displayWidth * scrollFactor * offset, 0);
					canvas.drawBitmap(foregroundBitmap, 0, 0, null);
					canvas.restore();
				}
				// -----------------------------

				holder.unlockCanvasAndPost(canvas);

			} catch (Exception e) {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}

			// EngineFrameHandler turns message 0 back into drawFrame. A pending message 0 from
			// another start (surface created and visible) is dropped, so only one frame loop runs.
			frameHandler.removeMessages(0);
			frameHandler.sendEmptyMessageDelayed(0, frameDelay);

		}

	}

	/**
	 * Loads the background settings
	 */
	private void loadBackground(String tagNumer) {

		Bitmap foreGroundImg = null;
		Bitmap backgroundImg = null;

		// Only the previous background is recycled here; the foreground and sprite images are
		// simply reassigned below.
		if (backgroundBitmap != null) {
			if (!backgroundBitmap.isRecycled()) {
				System.out.println("Bitmap will be recycled!");
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
		}

		// Keys "0" to "6" each choose a background, a foreground and five sprite images. Any other
		// key leaves both layer images null, so the scaling after the chain throws a
		// NullPointerException.
		if (tagNumer.equals("0")) {
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg1);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg1);
			// Sprite images are decoded at their resource size, while the two layers go through
			// decodeScaledBitmap.
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf1);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf1111);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf11111);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf11);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf111);
			
		} else if (tagNumer.equals("1")) {
			// load the background bitmap
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg2);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg2);
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf6);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf66);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf666);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf6666);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf66666);

		} else if (tagNumer.equals("2")) {
			// load the background bitmap
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg3);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg3);
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf2);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf22);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf222);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf2222);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf22222);

		} else if (tagNumer.equals("3")) {
			// load the background bitmap
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg4);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg4);
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf4);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf44);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf444);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf4444);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf44444);

		} else if (tagNumer.equals("4")) {
			// load the background bitmap
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg5);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg5);
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf5);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf55);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf555);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf5555);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf55555);

		} else if (tagNumer.equals("5")) {
			// load the background bitmap
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg6);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg6);
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf8);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf88);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf888);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf8888);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf88888);

		} else if (tagNumer.equals("6")) {
			// load the background bitmap
			backgroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.bg7);
			foreGroundImg = decodeScaledBitmap(service.getResources(),
					R.drawable.fg7);
			leafBitmapSmall = BitmapFactory.decodeResource(
					service.getResources(), R.drawable.leaf3);
	        leafBitmapMedium = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf33);
	        leafBitmapLarge = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf333);
	        leafBitmapMain = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf3333);
	        leafBitmapAlt = BitmapFactory.decodeResource(
	        		service.getResources(), R.drawable.leaf33333);

		}

		// set the extended backgroundBitmap thats used to scroll left and right
		backgroundBitmap = Bitmap.createScaledBitmap(backgroundImg,
				backgroundImg.getWidth(), screenHeight, true);
		// set the extended foregroundBitmap thats used to scroll left and right
		foregroundBitmap = Bitmap.createScaledBitmap(foreGroundImg,
				foreGroundImg.getWidth(), screenHeight, true);
	}

	/**
	 * Scales the image to the display height unless that leaves it narrower than twice the display
	 * width; in that case it scales to exactly twice the width, leaving room to scroll. Example on
	 * 1080x1920: a 1000x800 image gets 2.4 and becomes 2400 wide, which exceeds 2160, so 2.4
	 * stands. An 800x800 image would be 1920 wide at 2.4, so it gets 2160 / 800 = 2.7 instead.
	 */
	float computeScale(BitmapFactory.Options o, int w, int h) {
		float scale;

		// compute scale for height
		scale = (float) displayHeight / h;

		// if the width is now too small, compute scale for width instead
		if ((w * scale) < displayWidth * 2) {
			scale = (float) (displayWidth * 2) / w;
		}

		return scale;
	}

	/**
	 * Decodes in two passes, a bounds-only decode to read the size and then a full decode of the
	 * pixels, which is resized by the scale from computeScale.
	 */
	public Bitmap decodeScaledBitmap(Resources r, int id) {

		// retrieve bitmap data only (without the actual image, saves memory)
		BitmapFactory.Options o1 = new BitmapFactory.Options();
		o1.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(r, id, o1);

		// compute the scale for bitmap
		float scale = computeScale(o1, o1.outWidth, o1.outHeight);

		// scale the bitmap
		int w = (int) (scale * o1.outWidth);
		// Example: scale 2.7 on 800x800 gives 2160x2160. The int casts drop any fraction.
		int h = (int) (scale * o1.outHeight);

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inDither = false;
		o2.inPurgeable = true;
		o2.inInputShareable = true;
		Bitmap src = BitmapFactory.decodeResource(r, id, o2);

		// retry until there is enough memory

		while (true) {
			// The loop exits only by returning. Each OutOfMemoryError waits 500 ms and retries the
			// same size, and an interrupt during the wait only prints the stack trace before the
			// next try.
			try {
				return Bitmap.createScaledBitmap(src, w, h, false);
			} catch (OutOfMemoryError ome) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					ome.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);

		System.out.println("Engine: onCreate");

		// Sprites, paint and random are created here, before any surface exists, because drawFrame
		// and onDown use them.
		leaves = new ArrayList<FallingSprite>();

		paint = new Paint();
		paint.setAntiAlias(true);

		// Starting at -1 makes the first drawFrame reach 0, which is divisible by 10, so a sprite
		// spawns on the very first frame.
		frameCounter = -1;
		random = new Random();

		// The detector is fed from onTouchEvent and calls back into onDown. The touch point reads
		// -1, -1 until the first press.
		this.gestureDetector = new GestureDetector(this);
		touchX = -1;
		touchY = -1;
  
		// load shared preferences
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(service);
		// Pairs with the unregister in onDestroy; changes to any preference are delivered to
		// onSharedPreferenceChanged.
		preferences.registerOnSharedPreferenceChangeListener(this);
		// Defaults: theme "0", sprites shown, scrolling on, 42 drawn sprites, 52 percent scroll
		// strength and speed 40. The speed goes into a static field on LeafFallingService, so
		// every engine shares it.
		backgroundKey = preferences.getString("back_ground", "0");
		showFlowers = preferences.getBoolean("showflowers", true);
		scrollEnabled = preferences.getBoolean("scroll", true);
		leafCount = preferences.getInt("leafnumber", 42);
		offsetSpeed = preferences.getInt("offsetspeed", 52);
		LeafFallingService.leafSpeed = preferences.getInt("leafspeed", 40);

		// Delay in milliseconds between frames, which caps the loop at about 50 frames per second.
		frameDelay = 20;

		// Touch events are off by default for an engine, so without this call onTouchEvent never
		// runs and no sprite can be pushed.
		setTouchEventsEnabled(true);

	}

	@Override
	public void onDestroy() {

		// Drops the pending frame so the handler cannot call drawFrame after the engine is gone.
		frameHandler.removeMessages(0);

		PreferenceManager.getDefaultSharedPreferences(service)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();

		FallingSprite f = null;
		// Hit-tests the same first leafCount sprites that drawFrame draws.
		int end = Math.min(leafCount, leaves.size());
		for (int i = 0; i < end; i++) {
			f = leaves.get(i);

			// Example: a sprite at (100, 200) with a 40x60 bitmap has its center at (120, 230). A
			// touch at (150, 300) is 30 and 70 px away, both within 80, so the sprite is pushed.
			float spriteCenterX = f.getX()
					+ (f.getBitmap().getWidth() / 2.0F);
			float spriteCenterY = f.getY()
					+ (f.getBitmap().getHeight() / 2.0F);

			if (!f.isPushed() && (Math.abs(spriteCenterX - touchX) <= 80)
					&& (Math.abs(spriteCenterY - touchY) <= 80)) {
				// A touch whose x equals the center's x exactly leaves the sprite unpushed, and
				// sprites already pushed are skipped by the check above.
				if(spriteCenterX != touchX)
					f.setPushed(true);
			}
		}

		return true;
	}

	private GestureDetector gestureDetector;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		// With scrolling off, scrollFactor is 0 and offset keeps its last value. Switching
		// scrolling back on has no visible effect until the next offset change. Example:
		// offsetSpeed 52 gives a factor of 0.52.
		if (scrollEnabled) {
			offset = xOffset;
			scrollFactor = offsetSpeed / 100f;
		} else {
			scrollFactor = 0f;
		}
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("leafspeed")) {
			// Also sets the static FallingSprite.speed to a tenth of the preference (40 becomes
			// 4.0) and empties the list, so every later sprite spawns with the new speed.
			LeafFallingService.leafSpeed = sharedPreferences.getInt("leafspeed", 40);
			FallingSprite.speed = LeafFallingService.leafSpeed / 10f;
			leaves.removeAll(leaves);
		} else if (key.equals("leafnumber")) {
			// Only changes how many stored sprites are drawn; none are removed.
			leafCount = sharedPreferences.getInt("leafnumber", 42);
		} else if (key.equals("showflowers")) {
			showFlowers = sharedPreferences.getBoolean(key, true);
			// Hiding empties the list. Showing again lets drawFrame spawn fresh sprites from zero.
			if (!showFlowers)
				leaves.removeAll(leaves);
		} else if (key.equals("scroll")) {
			scrollEnabled = sharedPreferences.getBoolean(key, true);
			if (!scrollEnabled)
				scrollFactor = 0f;
		} else if (key.equals("back_ground")) {
			backgroundKey = sharedPreferences.getString(key, "0");
			
			
			// Reloads the theme at once, then clears the sprites so only sprites built from the
			// new theme's images are drawn. Exceptions from the reload are not caught here, unlike
			// in onSurfaceCreated.
			loadBackground(backgroundKey);
			leaves.removeAll(leaves);
			
		}

		// Checked outside the chain above. The new value reaches scrollFactor only at the next
		// onOffsetsChanged call.
		if (key.equals("offsetspeed")) {
			offsetSpeed = sharedPreferences.getInt("offsetspeed", 52);
		}

	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);

		try {

			// The canvas is locked only to read the surface size, which loadBackground needs for
			// the layer heights, and is then released.
			Canvas c = holder.lockCanvas();

			screenHeight = c.getHeight();
			screenWidth = c.getWidth();

			loadBackground(backgroundKey);

			holder.unlockCanvasAndPost(c);
			// Starts the frame loop. If any step above throws, the catch skips this post and no
			// loop starts here.
			frameHandler.sendEmptyMessage(0);

		} catch (Exception e) {
			// error occurred, leave service as it is
		}

	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		// The loop is stopped before any recycling, because drawing a recycled bitmap throws. Each
		// bitmap is then nulled, so the null checks in drawFrame skip the layers.
		frameHandler.removeMessages(0);

		if (leafBitmapMain != null) {
			leafBitmapMain.recycle();
			leafBitmapMain = null;
		}

		if (leafBitmapAlt != null) {
			leafBitmapAlt.recycle();
			leafBitmapAlt = null;
		}

		if (leafBitmapSmall != null) {
			leafBitmapSmall.recycle();
			leafBitmapSmall = null;
		}

		if (leafBitmapMedium != null) {
			leafBitmapMedium.recycle();
			leafBitmapMedium = null;
		}

		if (leafBitmapLarge != null) {
			leafBitmapLarge.recycle();
			leafBitmapLarge = null;
		}

		if (foregroundBitmap != null) {
			foregroundBitmap.recycle();
			foregroundBitmap = null;
		}

		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}

		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Every touch goes to the detector, which calls onDown for each press.
		gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		this.visible = visible;
		// Becoming visible posts a frame at once. Hiding removes the pending frame, and drawFrame
		// stops reposting while visible is false.
		if (visible) {
			frameHandler.sendEmptyMessage(0);
		} else {
			frameHandler.removeMessages(0);
		}
	}

}
