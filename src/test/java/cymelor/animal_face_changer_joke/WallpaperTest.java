/*
 * Robolectric tests of the live wallpaper engine and its settings screen. start() puts a plain
 * 50×50 background bitmap in place, creates the engine, attaches a bitmap surface holder and runs
 * the create callbacks; frames() then moves the main looper forward one millisecond at a time and
 * returns the holder's last frame. Tests change preferences and check the effect by counting
 * pixels of exact colours, so these constants must match the colours the engine draws. stop()
 * destroys the engine after each test unless the test set it to null.
 */
package cymelor.animal_face_changer_joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	static final int BACKGROUND = 0xFF404040;
	// The sprites' colours for Heart_direction 0 rain, 1 snow, 2 bubbles, 3 hearts, 4 balloons.
	static final int[][] KINDS = { { 0xFF1E6EFF }, { 0xFF96B4D2 }, { 0xFF78C8FF },
			{ 0xFFDC143C, 0xFFFF005A, 0xFFC80078, 0xFFFF4646 }, { 0xFF28B43C, 0xFF3C5AE6, 0xFFE62828, 0xFFA03CC8 } };
	/**
	 * The spark colours drawn where the wallpaper is touched.
	 */
	static final int[] SPARKS = { 0xFFFFFF00, 0xFFFFFFFF, 0xFFFF8C00 };

	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	Animal_Face_Changer_Joke_Service service;
	FaceWallpaperEngine engine;
	BitmapSurfaceHolder surface;

	// The system starting the wallpaper: the service's engine on the device's surface.
	void start() throws Exception {
		// Set before the service and engine exist, so it is already in place when they are
		// created.
		Animal_Face_Changer_Joke_Service.sharedBitmap = Photos.plain(BACKGROUND, 50, 50);
		service = Robolectric.setupService(Animal_Face_Changer_Joke_Service.class);
		engine = (FaceWallpaperEngine) service.onCreateEngine();
		surface = BitmapSurfaceHolder.attachTo(engine);
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
	}

	/**
	 * The result is whatever the holder drew last, which can be the frame from before if nothing
	 * new was drawn.
	 */
	Bitmap frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		return surface.lastFrame;
	}

	/**
	 * Counts exact matches only; for example, a 100×100 frame that is all BACKGROUND gives 10000,
	 * and a JPEG-like shade one step off counts as 0.
	 */
	static int count(Bitmap frame, int... colours) {
		int found = 0;
		for (int y = 0; y < frame.getHeight(); y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				int pixel = frame.getPixel(x, y);
				for (int colour : colours) {
					found += pixel == colour ? 1 : 0;
				}
			}
		}
		return found;
	}

	/**
	 * The same time is used for the down time and the event time, with no meta keys.
	 */
	void touch(int action, long time, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	/**
	 * Two 50 ms taps 150 ms apart at the same point, short enough to count as a double tap.
	 */
	void doubleTap(long start) {
		touch(MotionEvent.ACTION_DOWN, start, 150, 150);
		touch(MotionEvent.ACTION_UP, start + 50, 150, 150);
		touch(MotionEvent.ACTION_DOWN, start + 150, 150, 150);
		touch(MotionEvent.ACTION_UP, start + 200, 150, 150);
	}

	@After
	public void stop() {
		// Null when the test has already destroyed its engine itself.
		if (engine != null) {
			engine.onDestroy();
		}
	}

	@Test
	public void framesShowTheBackgroundAndTheChosenSpritesMoving() throws Exception {
		for (int kind = 0; kind < KINDS.length; kind++) {
			prefs.edit().putString("Heart_direction", String.valueOf(kind)).commit();
			start();
			Bitmap frame = frames(40);
			// At least half of the pixels must still be the plain background.
			assertTrue(count(frame, BACKGROUND) > frame.getWidth() * frame.getHeight() / 2);
			assertTrue("kind " + kind, count(frame, KINDS[kind]) > 0);
			// The frame five milliseconds later must differ, which shows that the sprites move.
			assertFalse(frame.sameAs(frames(5)));
			// Each pass creates a new engine, so the old one is destroyed here; the null
			// afterwards keeps stop() from destroying the last one twice.
			engine.onDestroy();
		}
		engine = null;
	}

	@Test
	public void aTouchSparklesPushesASpriteAwayAndADoubleTapOpensTheApp() throws Exception {
		start();
		// There are no sparks before any touch.
		assertEquals(0, count(frames(30), SPARKS));
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, now, 160, 50);
		assertTrue(count(frames(1), SPARKS) > 0);
		touch(MotionEvent.ACTION_UP, now + 10, 160, 50);

		Bubble bubble = engine.lastBubble;
		// One pixel right of the sprite's centre, so the touch lands on it a little off centre.
		float x = bubble.getX() + bubble.getBitmap().getWidth() / 2.0f + 1;
		float y = bubble.getY() + bubble.getBitmap().getHeight() / 2.0f;
		touch(MotionEvent.ACTION_DOWN, now + 500, x, y);
		assertTrue(bubble.isTouched());
		frames(3);
		// After three frames the sprite's centre has moved more than 20 px across, away from the
		// finger.
		assertTrue(Math.abs(bubble.getX() + bubble.getBitmap().getWidth() / 2.0f - x) > 20);
		touch(MotionEvent.ACTION_UP, now + 510, x, y);

		doubleTap(now + 1000);
		assertEquals(MainPageActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
		// With double_tap off, the same gesture starts no activity.
		prefs.edit().putBoolean("double_tap", false).commit();
		doubleTap(now + 2000);
		assertNull(shadowOf(service).getNextStartedActivity());
	}

	@Test
	public void changedSettingsApplyAtOnce() throws Exception {
		start();
		touch(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 160, 200);
		assertTrue(count(frames(1), SPARKS) > 0);
		prefs.edit().putBoolean("sparkle", false).commit();
		// Turning sparkle off removes the sparks already shown, and turning it on again does not
		// bring them back without a new touch.
		assertEquals(0, count(frames(1), SPARKS));
		prefs.edit().putBoolean("sparkle", true).commit();
		assertEquals(0, count(frames(1), SPARKS));

		// Bubbles show when no Heart_direction is stored.
		assertTrue(count(frames(40), KINDS[2]) > 0);
		prefs.edit().putBoolean("symbolheart", false).commit();
		assertEquals(0, count(frames(1), KINDS[2]));
		prefs.edit().putBoolean("symbolheart", true).commit();
		assertEquals(0, count(frames(1), KINDS[2]));

		prefs.edit().putString("Heart_direction", "4").putString("wq", "1").commit();
		Bitmap balloons = frames(60);
		assertEquals(0, count(balloons, KINDS[2]));
		// With kind 4 and wq "1", only the red balloon is drawn, never the other three balloon
		// colours.
		assertTrue(count(balloons, 0xFFE62828) > 0);
		assertEquals(0, count(balloons, 0xFF28B43C, 0xFF3C5AE6, 0xFFA03CC8));

		prefs.edit().putString("Heart_direction", "2").commit();
		// sprites() counts draw calls, so 15 is the sprite count for bubbles before anything is
		// chosen.
		assertEquals(15, sprites(20));
		Animal_Face_Changer_Joke_Settings_Activity settings = Robolectric.setupActivity(Animal_Face_Changer_Joke_Settings_Activity.class);
		// Row 5 is bubblenumber; choice 0 gives 10 sprites and choice 2 gives 20, and each takes
		// effect in the next frame.
		choose(settings, 5, 0);
		assertEquals(10, sprites(1));
		choose(settings, 5, 2);
		assertEquals(20, sprites(30));

		// The app's process starts again, the count at its first value, with hearts in plain art.
		engine.onDestroy();
		// Resets the count's first value as a new process would have it; the stored choice still
		// gives 20 sprites.
		Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount = 15;
		prefs.edit().putString("Heart_direction", "3").putString("wq", "1").commit();
		start();
		assertEquals(20, sprites(50));
		// Hearts drawn with wq "1" show this pink.
		assertTrue(count(surface.lastFrame, 0xFFFF69B4) > 0);
	}

	// The sprites drawn in the last of the next frames, without the background.
	int sprites(int frames) {
		frames(frames);
		// Subtracts the one draw of the background.
		return surface.bitmapsDrawn - 1;
	}

	// The user taps the setting at this row of the settings screen, then the choice at this row.
	static AlertDialog choose(Animal_Face_Changer_Joke_Settings_Activity settings, int setting, int choice) {
		ListView list = settings.getListView();
		// The row index is passed as both position and id; getChildAt only finds rows the list has
		// laid out.
		list.performItemClick(list.getChildAt(setting), setting, setting);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A negative choice leaves the dialog open for the caller.
		if (choice >= 0) {
			dialog.getListView().performItemClick(dialog.getListView().getChildAt(choice), choice, choice);
			ShadowLooper.idleMainLooper();
		}
		return dialog;
	}

	@Test
	public void theSettingsScreenListsEachSpriteKindWithItsImage() {
		MainPageActivity page = Robolectric.setupActivity(MainPageActivity.class);
		// The button starts the settings activity, which is then built from that intent.
		page.animationsButton.performClick();
		Animal_Face_Changer_Joke_Settings_Activity settings = Robolectric
				.buildActivity(Animal_Face_Changer_Joke_Settings_Activity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		String[] keys = { "sparkle", "double_tap", "symbolheart", "wq", "Heart_direction", "bubblenumber" };
		assertEquals(keys.length, settings.getPreferenceScreen().getPreferenceCount());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], settings.getPreferenceScreen().getPreference(i).getKey());
		}

		// Row 4 is Heart_direction, whose dialog lists the five sprite kinds.
		AlertDialog dialog = choose(settings, 4, -1);
		assertEquals(5, dialog.getListView().getAdapter().getCount());
		Bitmap screen = Photos.screenshot(dialog.getWindow().getDecorView());
		String[] images = { "rainbig", "snowflake0", "waterbubble_2", "heart_1", "ballon_5" };
		for (int i = 0; i < images.length; i++) {
			View row = dialog.getListView().getChildAt(i);
			Bitmap kind = BitmapFactory.decodeResource(settings.getResources(), settings.getResources().getIdentifier(images[i], "drawable", settings.getPackageName()));
			ImageView image = (ImageView) row.findViewById(R.id.image);
			assertTrue(images[i], kind.sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
			int[] at = new int[2];
			image.getLocationInWindow(at);
			// The background is read 4 px left of the image, and the image's centre must differ
			// from it by more than 12 in some channel, so the picture is not drawn blank.
			int background = screen.getPixel(at[0] - 4, at[1] + image.getHeight() / 2);
			assertFalse(images[i], Photos.near(background, screen.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2)));
			// Only row 2, the bubbles, is checked at first.
			assertEquals(i == 2, ((CheckedTextView) row.findViewById(R.id.check)).isChecked());
		}
		dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("0", prefs.getString("Heart_direction", null));

		// A full back-key press, down then up, finishes the settings screen.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertTrue(settings.isFinishing());
	}
}
