package cymelor.animal_face_changer_joke;

import android.os.Handler;
import android.os.Message;

/**
 * Draws the engine's next frame on message 0; drawFrame posts the following one.
 */
class FrameHandler extends Handler {
	final FaceWallpaperEngine engine;

	FrameHandler(final FaceWallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public void handleMessage(final Message message) {
		// Any other what value is ignored; only 0 draws a frame.
		if (message.what == 0) {
			this.engine.drawFrame();
		}
	}
}
