/*
 * Robolectric tests for the photo editor GallerybuttonActivity, plus helpers that the gallery and
 * exit-screen tests import. Most tests open the editor with a blue photo through Photos.editor and
 * pick a face with one of the thumbnails button6 to button25. The chosen face appears in
 * copyImageView. A test then drags, pinches, saves, shares or sets the wallpaper and inspects the
 * pixels or intents that come out. Faces are identified by the centre colour of drawables frame_1
 * to frame_20. Touches go through the activity's dispatchTouchEvent, so they reach whichever view
 * lies under the window coordinates.
 */
package cymelor.animal_face_changer_joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GallerybuttonActivityTest {

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static int centre(Bitmap bitmap) {
		// Integer halves: for a 60 by 80 picture it reads pixel (30, 40).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	// The colour of face 0..19, frame_1..frame_20.
	static int faceColour(Activity activity, int index) {
		// Index 0 maps to frame_1, and index 19 maps to frame_20.
		int id = activity.getResources().getIdentifier("frame_" + (index + 1), "drawable", activity.getPackageName());
		return centre(BitmapFactory.decodeResource(activity.getResources(), id));
	}

	static MotionEvent touch(int action, float... xy) {
		// The arguments are x, y pairs, one pair per pointer; an odd trailing value is dropped by
		// the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0, 1, and so on, in argument order. For example, touch(ACTION_MOVE,
			// 10, 20, 30, 40) gives pointer 0 at (10, 20) and pointer 1 at (30, 40).
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The down time and event time are both now. The trailing arguments give meta state 0,
		// button state 0, precision 1 on each axis, and device, edge flags, source and flags all
		// 0.
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void opensWithThePickedPhotoAndTheHelpDialogUntilItIsTurnedOff() throws Exception {
		GallerybuttonActivity fromMain = Photos.editor(Color.BLUE);
		// Photos.near allows some tolerance because the displayed photo is decoded first, so exact
		// equality is not required.
		assertTrue(Photos.near(Color.BLUE, centre(shown(fromMain.previewImageView))));

		// Opened as from the camera, with isfrom set to 1 and a file path. The editor must show
		// that photo 200 pixels wide.
		Intent fromCamera = new Intent().putExtra("isfrom", 1).putExtra("path", Photos.file(Color.GREEN));
		GallerybuttonActivity editor = Robolectric.buildActivity(GallerybuttonActivity.class, fromCamera).setup().get();
		assertEquals(200, shown(editor.previewImageView).getWidth());
		assertTrue(Photos.near(Color.GREEN, centre(shown(editor.previewImageView))));

		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		// The help dialog's view holds the checkbox row as its second child, with the checkbox
		// first in that row. Checking it writes show_dialog1 as false at once, before any button
		// is pressed.
		ViewGroup row = (ViewGroup) ((ViewGroup) shadowOf(help).getView()).getChildAt(1);
		((CheckBox) row.getChildAt(0)).setChecked(true);
		assertFalse(editor.getSharedPreferences("MyPreference", 0).getBoolean("show_dialog1", true));
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(help.isShowing());

		// A second editor finds the preference off and shows no dialog, so the latest dialog is
		// still the first one.
		Photos.editor(Color.BLUE);
		assertSame(help, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void eachThumbnailPutsItsFaceOverThePhoto() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		for (int i = 0; i < 20; i++) {
			// Thumbnail button(i + 6) selects face index i: button6 gives 0 and button25 gives 19.
			editor.findViewById(editor.getResources().getIdentifier("button" + (i + 6), "id", editor.getPackageName())).performClick();
			assertEquals(i, editor.faceIndex);
			assertEquals(View.VISIBLE, editor.copyImageView.getVisibility());
			assertEquals(faceColour(editor, i), centre(shown(editor.copyImageView)));
		}
	}

	@Test
	public void nextAndPreviousStepThroughTheFacesAndWrap() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.findViewById(R.id.button6).performClick();
		// From face 0, previous wraps to 19 and next from 19 wraps back to 0, so the index stays
		// within 0 to 19.
		editor.previousButton.performClick();
		assertEquals(19, editor.faceIndex);
		assertEquals(faceColour(editor, 19), centre(shown(editor.copyImageView)));
		editor.nextButton.performClick();
		assertEquals(0, editor.faceIndex);
		assertEquals(faceColour(editor, 0), centre(shown(editor.copyImageView)));
		editor.nextButton.performClick();
		assertEquals(faceColour(editor, 1), centre(shown(editor.copyImageView)));
	}

	// A drag by the user's finger, from (x, y) by (dx, dy), as the screen hands it on.
	static void drag(Activity screen, float x, float y, float dx, float dy) {
		screen.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		screen.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + dx, y + dy));
		screen.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + dx, y + dy));
	}

	// The whole face, a disc of the given colour, centre and radius, drawn uncut in the picture.
	static void assertWholeFace(Bitmap picture, int colour, float x, float y, float radius) {
		// Scans a square reaching 8 pixels past the disc on each side. A band 3 pixels wide around
		// the edge is skipped. Pixels inside must be near the colour and pixels outside must not,
		// so a cut or shifted face fails. For radius 40 at (240, 400), pixel (240, 400) lies about
		// 0.7 from the centre and must match; pixel (290, 400) lies about 50.5 away and must not.
		for (int py = (int) (y - radius - 8); py < y + radius + 8; py++) {
			for (int px = (int) (x - radius - 8); px < x + radius + 8; px++) {
				double distance = Math.hypot(px + 0.5 - x, py + 0.5 - y);
				if (distance < radius - 3 || distance > radius + 3) {
					// The message holds the pixel's coordinates, so a failure names the exact
					// pixel.
					assertEquals(px + "," + py, distance < radius, Photos.near(colour, picture.getPixel(px, py)));
				}
			}
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void theFaceFollowsADragAndAPinchAnywhereOverThePhoto() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		View screen = editor.getWindow().getDecorView();
		int[] at = new int[2];
		editor.relativeLayout.getLocationInWindow(at);
		// The centre of relativeLayout in window coordinates, where the touches are dispatched.
		float x = at[0] + editor.relativeLayout.getWidth() / 2, y = at[1] + editor.relativeLayout.getHeight() / 2;
		// A zero-length drag is a tap at the centre. The face must appear there with radius 40.
		drag(editor, x, y, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, editor.copyImageView.getVisibility());
		assertWholeFace(Photos.screenshot(screen), faceColour(editor, 0), x, y, 40);

		// A drag by (100, 80) moves the face's expected centre by the same amount.
		drag(editor, x, y, 100, 80);
		x += 100;
		y += 80;
		// Pinch: the second pointer goes down 40 apart, both move out to 80 apart, doubling the
		// spread, and the radius must double from 40 to 80 about the same centre.
		editor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
		// Pointer index 1 is encoded in the pointer-index bits of the action.
		editor.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y));
		editor.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y));
		editor.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y, x + 40, y));
		editor.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x - 40, y));
		assertWholeFace(Photos.screenshot(screen), faceColour(editor, 0), x, y, 80);

		// Grabbed 50 to the right of centre, still on the radius-80 face, and moved by (-150,
		// -200). The whole face must follow even when it is not grabbed at its centre.
		drag(editor, x + 50, y, -150, -200);
		assertWholeFace(Photos.screenshot(screen), faceColour(editor, 0), x - 150, y - 200, 80);
	}

	@Test
	public void theTopButtonTogglesTheStripAndHelpShowsTheAnimation() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		// Two clicks on topButton switch mainLayout to INVISIBLE and back to VISIBLE.
		editor.topButton.performClick();
		assertEquals(View.INVISIBLE, editor.mainLayout.getVisibility());
		editor.topButton.performClick();
		assertEquals(View.VISIBLE, editor.mainLayout.getVisibility());

		editor.helpButton.performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		// The help dialog's view is a GifWebView loading the asset. The asset is also decoded to
		// show it exists and is an image.
		GifWebView animation = (GifWebView) shadowOf(help).getView();
		assertEquals("file:///android_asset/gif.gif", shadowOf(animation).getLastLoadedUrl());
		assertNotNull(BitmapFactory.decodeStream(editor.getAssets().open("gif.gif")));
	}

	// The live wallpaper screen, asked for this app's service.
	static void assertAsksForTheLiveWallpaper(Activity screen) {
		Intent change = shadowOf(screen).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
		// The change intent must name this app's service as the live wallpaper component.
		assertEquals(new ComponentName(screen, Animal_Face_Changer_Joke_Service.class), change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	// The face over the photo, as saved, shared or set: the photo around it, no controls.
	static void assertComposed(GallerybuttonActivity editor, Bitmap picture) {
		assertEquals(editor.relativeLayout.getWidth(), picture.getWidth());
		// Face 4 is at the picture's centre. The blue samples sit straight above and below it, at
		// y 60 and 20 pixels from the bottom.
		assertTrue(Photos.near(faceColour(editor, 4), centre(picture)));
		assertTrue(Photos.near(Color.BLUE, picture.getPixel(picture.getWidth() / 2, 60)));
		assertTrue(Photos.near(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 20)));
	}

	@Test
	public void saveStoresTheComposedPicture() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		// button10 is the fifth thumbnail, face index 4.
		editor.findViewById(R.id.button10).performClick();
		ShadowLooper.idleMainLooper();
		int[] at = new int[2];
		editor.relativeLayout.getLocationInWindow(at);
		// Coordinates relative to relativeLayout, as in the saved picture. The drag adds the
		// layout's window offset.
		float x = editor.relativeLayout.getWidth() / 2, y = editor.relativeLayout.getHeight() / 2;
		drag(editor, at[0] + x, at[1] + y, 100, 80);
		int before = ImageStore.instance.loadImages(editor).size();
		editor.saveButton.performClick();
		java.util.HashMap images = ImageStore.instance.loadImages(editor);
		assertEquals(before + 1, images.size());
		Bitmap saved = (Bitmap) images.values().iterator().next();
		assertEquals(editor.relativeLayout.getWidth(), saved.getWidth());
		// The saved face must sit at the dragged spot, (x + 100, y + 80) in layout coordinates,
		// with radius 40.
		assertWholeFace(saved, faceColour(editor, 4), x + 100, y + 80, 40);
		assertEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
		// After saving, the save and back buttons must be visible again.
		assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
		assertEquals(View.VISIBLE, editor.backButton.getVisibility());
	}

	@Test
	public void shareSendsTheComposedPictureThroughTheMediaStore() throws Exception {
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.findViewById(R.id.button10).performClick();
		ShadowLooper.idleMainLooper();
		editor.shareButton.performClick();
		// Runs work posted by the share click before the started intent is read.
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The provider maps the stream Uri to the written file, which must hold the composed
		// picture.
		assertComposed(editor, BitmapFactory.decodeFile(media.files.get(stream).getPath()));
		assertEquals(View.VISIBLE, editor.shareButton.getVisibility());
	}

	@Test
	public void setAsWallpaperHandsThePictureToTheLiveWallpaper() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.findViewById(R.id.button10).performClick();
		ShadowLooper.idleMainLooper();
		editor.wallButton.performClick();
		// The service's static sharedBitmap must already hold the composed picture when the
		// wallpaper screen is asked for.
		assertComposed(editor, Animal_Face_Changer_Joke_Service.sharedBitmap);
		assertAsksForTheLiveWallpaper(editor);
	}

	@Test
	public void backOpensTheMainPageAndSystemBackTheExitScreen() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.backButton.performClick();
		assertEquals(MainPageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		Intent exit = CloseAppTest.backFromEditor();
		assertEquals(Close_App.class.getName(), exit.getComponent().getClassName());
		// The editor marks the exit screen's intent with EXIT true, which Close_App's exit button
		// depends on.
		assertTrue(exit.getBooleanExtra("EXIT", false));
	}
}
