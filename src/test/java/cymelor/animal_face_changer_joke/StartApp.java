/*
 * Starts the main page activity through Robolectric, draws its window's decor view into a bitmap
 * of the same size, writes that as a PNG and prints the text of each visible text view. It then
 * sets up the wallpaper service, takes its engine, attaches a bitmap-backed surface holder and
 * runs the engine's create callbacks before moving the main looper's clock forward so that frames
 * get drawn. The holder keeps the last frame and the number drawn, which are written and printed
 * at the end.
 */
package cymelor.animal_face_changer_joke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher does and its live wallpaper as the system does, writing a
 * screenshot of each to target/. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		View root = page.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		write(shot, "target/main-page.png");
		System.out.println("Main page controls shown:");
		printShown(root);

		Animal_Face_Changer_Joke_Service service = Robolectric.setupService(Animal_Face_Changer_Joke_Service.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		BitmapSurfaceHolder holder = BitmapSurfaceHolder.attachTo(engine);
		// The holder is attached first, and onCreate runs before onSurfaceCreated, the order in
		// which the system calls them.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// Each step moves the looper's clock 1 ms and runs whatever has come due, so 60 steps
		// cover 60 ms of drawing.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		write(holder.lastFrame, "target/wallpaper.png");
		System.out.println("Wallpaper: " + holder.frames + " frames drawn, the last in target/wallpaper.png");
	}

	private static void printShown(View view) {
		// Walks the tree depth-first and prints only leaf text views; isShown also checks every
		// parent's visibility.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printShown(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		}
	}

	private static void write(Bitmap bitmap, String path) throws Exception {
		// PNG is lossless, so the quality of 100 has no effect; the target directory must already
		// exist or opening the stream fails.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + path);
	}
}
