/*
 * Runs the app under Robolectric the way the system would. It resolves the launcher activity from
 * the manifest, shows it, prints its button labels and saves a screenshot. It then runs the
 * wallpaper engine on a BitmapSurfaceHolder for two seconds and saves the last frame. Output goes
 * to files under target/start and to standard output; nothing is asserted.
 */
package galsavio.galaxy_s6_live_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays Android for the app's two entry points and saves what they show to
 * target/start. Run by `mvn -B test -Dtest=StartApp`, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// FileOutputStream cannot create missing folders, so the folder is made first; if it
		// already exists, mkdirs returns false and nothing else happens.
		new File("target/start").mkdirs();

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, finds the entry activity
		// the manifest declares, so no class has to be named here.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// The resolved intent is passed on, so the activity receives the same launch intent.
		Activity activity = Robolectric.buildActivity(launcherClass, main).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		printButtons(root);
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		save(screen, "target/start/launcher.png");

		LeafFallingService service = Robolectric.setupService(LeafFallingService.class);
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		BitmapSurfaceHolder surface = new BitmapSurfaceHolder(metrics.widthPixels, metrics.heightPixels);
		surface.startEngine(service);
		// framesPosted is not reset here, so the printed count includes any frame drawn during
		// start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		save(surface.bitmap, "target/start/wallpaper.png");
		System.out.println("Wallpaper frames drawn: " + surface.framesPosted);
	}

	private static void printButtons(View view) {
		// Only ViewGroups are searched inside; a Button ends the walk down that branch.
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}

	private static void save(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
