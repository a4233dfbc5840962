package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/**
 * The device's wallpaper surface, for tests: lockCanvas draws on a Bitmap, and each unlock keeps
 * a copy of the frame just drawn and the number of bitmaps drawn in it.
 */
class BitmapSurfaceHolder extends BaseSurfaceHolder {
	/**
	 * A fixed 320x470 surface; every frame is drawn onto this same bitmap.
	 */
	final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
	Bitmap lastFrame;
	int frames;

	// Puts a new holder where the engine's getSurfaceHolder() looks, as the system does.
	static BitmapSurfaceHolder attachTo(WallpaperService.Engine engine) throws Exception {
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
		// getDeclaredField throws if the platform has no field by this name.
		Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		field.setAccessible(true);
		field.set(engine, holder);
		return holder;
	}

	// The bitmaps drawn in the last frame: the background, then each sprite and sparkle.
	int bitmapsDrawn;
	private int drawing;

	@Override
	public Canvas lockCanvas() {
		// Reset on each lock, so bitmapsDrawn counts only the frame being drawn.
		drawing = 0;
		return new Canvas(bitmap) {
			@Override
			public void drawBitmap(Bitmap sprite, float left, float top, Paint paint) {
				super.drawBitmap(sprite, left, top, paint);
				drawing++;
			}
		};
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		// Copied because the next lockCanvas draws over the same bitmap.
		lastFrame = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		bitmapsDrawn = drawing;
		frames++;
	}

	@Override
	public void onUpdateSurface() {
	}

	@Override
	public void onRelayoutContainer() {
	}

	@Override
	public boolean onAllowLockCanvas() {
		return true;
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
