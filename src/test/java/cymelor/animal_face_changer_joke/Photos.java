package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos for tests: a photo of one colour, as a JPEG file on the phone, and what a screen shows.
 */
class Photos {

	static Bitmap plain(int color, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	static String file(int color) throws IOException {
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 95 still shifts colours slightly, which is why tests compare with near().
			plain(color, 400, 600).compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file.getPath();
	}

	// The photo editor, opened as the main page opens it for a picked photo.
	static GallerybuttonActivity editor(int color) throws IOException {
		return Robolectric.buildActivity(GallerybuttonActivity.class, new Intent().putExtra("imagePath", file(color))).setup().get();
	}

	// What the view shows on screen.
	static Bitmap screenshot(View view) {
		// The view must already be laid out; a width or height of 0 makes createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot;
	}

	// True when the two colours differ by at most 12 in each channel (JPEG is lossy).
	static boolean near(int expected, int actual) {
		// Shifts 0, 8, 16 and 24 pick blue, green, red and alpha. Example: 0xFF404040 against
		// 0xFF4C4040 differs by 12 in red, so near; 13 would not be.
		for (int shift = 0; shift < 32; shift += 8) {
			if (Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) > 12) {
				return false;
			}
		}
		return true;
	}
}
