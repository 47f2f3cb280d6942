/*
 * Turns message code 0 into a single LeafWallpaperEngine.drawFrame call on the looper of the
 * thread that built the handler; any other code is ignored.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.os.Handler;
import android.os.Message;

class EngineFrameHandler extends Handler {

	final LeafWallpaperEngine engine;

	EngineFrameHandler(LeafWallpaperEngine engine) {
		super();
		this.engine = engine;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			engine.drawFrame();
			break;
		}

	}

}
