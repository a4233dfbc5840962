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
import android.graphics.Matrix;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GallerybuttonActivityTest {

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	// The colour of face 0..19, frame_1..frame_20.
	static int faceColour(Activity activity, int index) {
		int id = activity.getResources().getIdentifier("frame_" + (index + 1), "drawable", activity.getPackageName());
		return centre(BitmapFactory.decodeResource(activity.getResources(), id));
	}

	static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void opensWithThePickedPhotoAndTheHelpDialogUntilItIsTurnedOff() throws Exception {
		GallerybuttonActivity fromMain = Photos.editor(Color.BLUE);
		assertTrue(Photos.near(Color.BLUE, centre(shown(fromMain.previewImageView))));

		Intent fromCamera = new Intent().putExtra("isfrom", 1).putExtra("path", Photos.file(Color.GREEN));
		GallerybuttonActivity editor = Robolectric.buildActivity(GallerybuttonActivity.class, fromCamera).setup().get();
		assertEquals(200, shown(editor.previewImageView).getWidth());
		assertTrue(Photos.near(Color.GREEN, centre(shown(editor.previewImageView))));

		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		ViewGroup row = (ViewGroup) ((ViewGroup) shadowOf(help).getView()).getChildAt(1);
		((CheckBox) row.getChildAt(0)).setChecked(true);
		assertFalse(editor.getSharedPreferences("MyPreference", 0).getBoolean("show_dialog1", true));
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(help.isShowing());

		Photos.editor(Color.BLUE);
		assertSame(help, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void eachThumbnailPutsItsFaceOverThePhoto() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		for (int i = 0; i < 20; i++) {
			editor.findViewById(editor.getResources().getIdentifier("button" + (i + 6), "id", editor.getPackageName())).performClick();
			assertEquals(i, editor.unusedHeight);
			assertEquals(View.VISIBLE, editor.copyImageView.getVisibility());
			assertEquals(faceColour(editor, i), centre(shown(editor.copyImageView)));
		}
	}

	@Test
	public void nextAndPreviousStepThroughTheFacesAndWrap() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.findViewById(R.id.button6).performClick();
		editor.previousButton.performClick();
		assertEquals(19, editor.unusedHeight);
		assertEquals(faceColour(editor, 19), centre(shown(editor.copyImageView)));
		editor.nextButton.performClick();
		assertEquals(0, editor.unusedHeight);
		assertEquals(faceColour(editor, 0), centre(shown(editor.copyImageView)));
		editor.nextButton.performClick();
		assertEquals(faceColour(editor, 1), centre(shown(editor.copyImageView)));
	}

	@Test
	public void theFaceFollowsADragAndAPinch() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.originalImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		assertEquals(View.INVISIBLE, editor.originalImageView.getVisibility());
		assertEquals(View.VISIBLE, editor.copyImageView.getVisibility());
		assertSame(editor.fullScreenParams, editor.copyImageView.getLayoutParams());
		ShadowLooper.idleMainLooper();

		ImageView face = editor.copyImageView;
		face.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		face.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50));
		float[] values = new float[9];
		face.getImageMatrix().getValues(values);
		assertEquals(30, values[Matrix.MTRANS_X], 0.01);
		assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

		face.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 50));
		face.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		face.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		face.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		face.getImageMatrix().getValues(values);
		assertEquals(2, values[Matrix.MSCALE_X], 0.01);
		assertEquals(2, values[Matrix.MSCALE_Y], 0.01);
	}

	@Test
	public void theTopButtonTogglesTheStripAndHelpShowsTheAnimation() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.topButton.performClick();
		assertEquals(View.INVISIBLE, editor.mainLayout.getVisibility());
		editor.topButton.performClick();
		assertEquals(View.VISIBLE, editor.mainLayout.getVisibility());

		editor.helpButton.performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		GifWebView animation = (GifWebView) shadowOf(help).getView();
		assertEquals("file:///android_asset/gif.gif", shadowOf(animation).getLastLoadedUrl());
		assertNotNull(BitmapFactory.decodeStream(editor.getAssets().open("gif.gif")));
	}

	// The live wallpaper screen, asked for this app's service.
	static void assertAsksForTheLiveWallpaper(Activity screen) {
		Intent change = shadowOf(screen).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
		assertEquals(new ComponentName(screen, Animal_Face_Changer_Joke_Service.class), change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	// The face over the photo, as saved, shared or set: the photo around it, no controls.
	static void assertComposed(GallerybuttonActivity editor, Bitmap picture) {
		assertEquals(editor.relativeLayout.getWidth(), picture.getWidth());
		assertTrue(Photos.near(faceColour(editor, 4), centre(picture)));
		assertTrue(Photos.near(Color.BLUE, picture.getPixel(picture.getWidth() / 2, 60)));
		assertTrue(Photos.near(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 20)));
	}

	@Test
	public void saveStoresTheComposedPicture() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.findViewById(R.id.button10).performClick();
		ShadowLooper.idleMainLooper();
		int before = ImageStore.instance.loadImages(editor).size();
		editor.saveButton.performClick();
		java.util.HashMap images = ImageStore.instance.loadImages(editor);
		assertEquals(before + 1, images.size());
		assertComposed(editor, (Bitmap) images.values().iterator().next());
		assertEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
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
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertComposed(editor, BitmapFactory.decodeFile(media.files.get(stream).getPath()));
		assertEquals(View.VISIBLE, editor.shareButton.getVisibility());
	}

	@Test
	public void setAsWallpaperHandsThePictureToTheLiveWallpaper() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		editor.findViewById(R.id.button10).performClick();
		ShadowLooper.idleMainLooper();
		editor.wallButton.performClick();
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
		assertTrue(exit.getBooleanExtra("EXIT", false));
	}
}
