/*
 * Robolectric tests for My Photos, the screen that lists pictures saved through ImageStore. A test
 * fills the store with one small picture per colour in COLOURS and opens the gallery the way the
 * main page does, by clicking and then building the started intent. It then taps the first grid
 * cell, which sets PreviewGalleryAdapter's static currentName and currentBitmap. Preview, share,
 * wallpaper and delete act on that static selection, so previewFirst must run before those buttons
 * are clicked. MediaStoreProvider is registered under the media authority so a shared picture can
 * be read back through its Uri.
 */
package cymelor.animal_face_changer_joke;

import static cymelor.animal_face_changer_joke.GallerybuttonActivityTest.centre;
import static cymelor.animal_face_changer_joke.GallerybuttonActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * Three distinct colours, so each saved picture can be told apart by its centre pixel, and the
	 * counts below expect three entries.
	 */
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE };

	final Context context = RuntimeEnvironment.getApplication();

	// Saves one picture a colour through the app's own save path.
	void savePictures() throws InterruptedException {
		for (int colour : COLOURS) {
			// Each picture is 60 by 80 pixels; the last test checks the width of 60 again.
			ImageStore.instance.saveBitmap(context, Photos.plain(colour, 60, 80));
			// Saves are spaced a couple of milliseconds apart. The tests then expect three
			// separate entries in the store.
			Thread.sleep(2);
		}
	}

	// My Photos as the main page opens it.
	static Gallery openMyPhotos() {
		MainPageActivity page = Robolectric.setupActivity(MainPageActivity.class);
		// The gallery is built from the intent the page started, so any extras the page adds are
		// kept.
		page.myGalleryButton.performClick();
		return Robolectric.buildActivity(Gallery.class, shadowOf(page).getNextStartedActivity()).setup().get();
	}

	static GridView grid(Gallery gallery) {
		return (GridView) gallery.findViewById(R.id.gridview);
	}

	// Taps the first cell and answers the name it previews.
	static String previewFirst(Gallery gallery) {
		// Cell 0 exists only after setup has laid out the grid. The click sets the adapter's
		// static selection, which is read straight after.
		grid(gallery).getChildAt(0).performClick();
		return PreviewGalleryAdapter.currentName;
	}

	@Test
	public void theGridShowsEveryPictureOrSaysThereAreNone() throws Exception {
		Gallery empty = openMyPhotos();
		// With an empty store, opening the gallery shows a dialog with the asserted title.
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Images found", shadowOf(none).getTitle());
		none.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs work the click posted, so the dialog's negative answer can finish the screen before
		// the assertion.
		ShadowLooper.idleMainLooper();
		assertTrue(empty.isFinishing());

		savePictures();
		Gallery gallery = openMyPhotos();
		// Both the adapter count and the laid-out children must equal the number saved, so every
		// picture is on screen at once.
		assertEquals(COLOURS.length, grid(gallery).getAdapter().getCount());
		assertEquals(COLOURS.length, grid(gallery).getChildCount());
	}

	@Test
	public void aTapPreviewsThePictureAndCancelHidesIt() throws Exception {
		savePictures();
		Gallery gallery = openMyPhotos();
		String name = previewFirst(gallery);
		// loadImages returns a map keyed by picture name. The preview must match the stored
		// picture pixel for pixel; sameAs does not require the same object.
		Bitmap stored = (Bitmap) ImageStore.instance.loadImages(context).get(name);
		assertTrue(stored.sameAs(PreviewGalleryAdapter.currentBitmap));
		ImageView expanded = (ImageView) gallery.findViewById(R.id.expanded_image);
		// The expanded view must show the adapter's bitmap object itself, hence assertSame.
		assertSame(PreviewGalleryAdapter.currentBitmap, shown(expanded));
		View[] preview = { expanded, gallery.sendButton, gallery.setWallButton, gallery.deleteButton, gallery.cancelButton };
		for (View view : preview) {
			assertEquals(View.VISIBLE, view.getVisibility());
		}
		// Cancel moves all five preview views, the image and its four buttons, from VISIBLE to
		// GONE.
		gallery.cancelButton.performClick();
		for (View view : preview) {
			assertEquals(View.GONE, view.getVisibility());
		}
	}

	@Test
	public void shareSendsThePreviewedPicture() throws Exception {
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		savePictures();
		Gallery gallery = openMyPhotos();
		previewFirst(gallery);
		gallery.sendButton.performClick();
		// The started intent wraps the send intent in EXTRA_INTENT; its EXTRA_STREAM Uri points at
		// the shared picture.
		Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The provider's files map turns the shared Uri back into a file. Only centre colours are
		// compared, through Photos.near, so small colour changes still pass.
		Bitmap shared = BitmapFactory.decodeFile(media.files.get((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(Photos.near(centre(PreviewGalleryAdapter.currentBitmap), centre(shared)));

		// With refuses set, the second share must start nothing and show the asserted toast.
		media.refuses = true;
		gallery.sendButton.performClick();
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertEquals("Image sharing fail.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsWallpaperHandsThePreviewedPictureToTheLiveWallpaper() throws Exception {
		savePictures();
		Gallery gallery = openMyPhotos();
		previewFirst(gallery);
		gallery.setWallButton.performClick();
		// The service's static sharedBitmap must receive the very preview bitmap, not a copy.
		assertSame(PreviewGalleryAdapter.currentBitmap, Animal_Face_Changer_Joke_Service.sharedBitmap);
		GallerybuttonActivityTest.assertAsksForTheLiveWallpaper(gallery);
	}

	@Test
	public void deleteAsksAndRemovesOnlyThatPicture() throws Exception {
		savePictures();
		Gallery gallery = openMyPhotos();
		String name = previewFirst(gallery);
		gallery.deleteButton.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative answer keeps the picture, so its name is still in the store.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ImageStore.instance.loadImages(context).containsKey(name));

		gallery.deleteButton.performClick();
		// The positive answer deletes only the previewed name, leaving two of three pictures.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		HashMap left = ImageStore.instance.loadImages(context);
		assertFalse(left.containsKey(name));
		assertEquals(COLOURS.length - 1, left.size());
		// After the delete, the gallery finishes and restarts itself, and the new grid shows one
		// picture fewer.
		assertTrue(gallery.isFinishing());
		Intent again = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery.class.getName(), again.getComponent().getClassName());
		Gallery reopened = Robolectric.buildActivity(Gallery.class, again).setup().get();
		assertEquals(COLOURS.length - 1, grid(reopened).getAdapter().getCount());
	}

	@Test
	public void theStoreKeepsPixelsUnderTheirNameAndIgnoresUnknownNames() throws Exception {
		savePictures();
		HashMap images = ImageStore.instance.loadImages(context);
		assertEquals(COLOURS.length, images.size());
		for (Object picture : images.values()) {
			int colour = centre((Bitmap) picture);
			assertTrue(colour == Color.RED || colour == Color.GREEN || colour == Color.BLUE);
			assertEquals(60, ((Bitmap) picture).getWidth());
		}
		// A name never saved. Deleting it must leave the stored key set unchanged rather than
		// fail.
		ImageStore.instance.deleteImage(context, "IMG_ID0");
		assertEquals(images.keySet(), ImageStore.instance.loadImages(context).keySet());
	}
}
