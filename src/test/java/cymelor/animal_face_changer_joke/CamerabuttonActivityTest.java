/*
 * Robolectric tests of the camera screen, opened from the main page's camera button with two
 * registered cameras and a fake surface, and of the save screen that a capture opens. JpegCamera
 * replaces Camera.takePicture, so every shot yields a known two-colour picture; its colours show
 * how the app rotates the picture and combines it with the face. The face colours and the
 * shown-bitmap helpers come from GallerybuttonActivityTest.
 */
package cymelor.animal_face_changer_joke;

import static cymelor.animal_face_changer_joke.GallerybuttonActivityTest.centre;
import static cymelor.animal_face_changer_joke.GallerybuttonActivityTest.faceColour;
import static cymelor.animal_face_changer_joke.GallerybuttonActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CamerabuttonActivityTest.JpegCamera.class)
public class CamerabuttonActivityTest {

	/**
	 * The device's camera: a capture hands no raw data and, as the sensor lies, a landscape JPEG
	 * tagged with EXIF orientation 1 of a scene red above and green below.
	 */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// A 640×480 green scene; the clip limits the red fill to its top half, rows 0 to 239.
			Bitmap scene = Photos.plain(Color.GREEN, 640, 480);
			Canvas sky = new Canvas(scene);
			sky.clipRect(0, 0, 640, 240);
			sky.drawColor(Color.RED);
			try {
				File file = File.createTempFile("camera", ".jpg");
				try (FileOutputStream out = new FileOutputStream(file)) {
					scene.compress(Bitmap.CompressFormat.JPEG, 95, out);
				}
				ExifInterface exif = new ExifInterface(file.getPath());
				// EXIF orientation 1 is the normal, unrotated value, so the file itself asks for
				// no turn.
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
				exif.saveAttributes();
				// Calls shutter, then raw with null data, then jpeg with the file's bytes, each
				// with the currently open camera.
				shutter.onShutter();
				raw.onPictureTaken(null, CamerabuttonActivity.camera);
				jpeg.onPictureTaken(Files.readAllBytes(file.toPath()), CamerabuttonActivity.camera);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * The activity under test; CamerabuttonActivity.camera is the static Camera that it opens.
	 */
	CamerabuttonActivity camera;
	ShadowSurfaceView.FakeSurfaceHolder surface;

	@Before
	public void openFromTheMainPage() {
		// Camera 0 faces back with sensor orientation 90; camera 1 faces front with 270.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);

		MainPageActivity page = Robolectric.setupActivity(MainPageActivity.class);
		// The click starts the camera screen; the test takes that intent from the main page and
		// builds the activity with it.
		page.cameraButton.performClick();
		camera = Robolectric.buildActivity(CamerabuttonActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		surface = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		// The fake surface has no system behind it, so the test fires the created and changed
		// callbacks itself at 320×470, after which the activity's preview is expected to be
		// running.
		for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
			callback.surfaceCreated(surface);
			callback.surfaceChanged(surface, 0, 320, 470);
		}
	}

	/**
	 * Reads CamerabuttonActivity.camera on each call, so after a switch it follows the newly
	 * opened camera.
	 */
	ShadowCamera device() {
		return shadowOf(CamerabuttonActivity.camera);
	}

	@Test
	public void thePreviewStartsOnTheBackCameraWithTheFirstFace() {
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(device().isPreviewing());
		assertSame(surface, device().getPreviewDisplay());
		assertEquals(90, device().getDisplayOrientation());
		// The overlay's centre pixel is expected to show face 0's colour.
		assertEquals(faceColour(camera, 0), centre(shown(camera.previewView)));
	}

	@Test
	public void nextAndPreviousStepTheOverlayAndWrap() {
		camera.nextFaceButton.performClick();
		assertEquals(1, camera.faceIndex);
		assertEquals(faceColour(camera, 1), centre(shown(camera.previewView)));
		camera.findViewById(R.id.previousButton).performClick();
		// From face 1, two steps back pass 0 and wrap to 19, so the test expects 20 faces; next
		// from 19 wraps to 0.
		camera.findViewById(R.id.previousButton).performClick();
		assertEquals(19, camera.faceIndex);
		assertEquals(faceColour(camera, 19), centre(shown(camera.previewView)));
		camera.nextFaceButton.performClick();
		assertEquals(0, camera.faceIndex);
	}

	@Test
	public void theTorchButtonsSwitchTheTorchAndSwap() {
		camera.torchOnButton.performClick();
		// Torch on sets FLASH_MODE_TORCH and swaps which of the two buttons is visible; torch off
		// reverses both.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CamerabuttonActivity.camera.getParameters().getFlashMode());
		assertEquals(View.INVISIBLE, camera.torchOnButton.getVisibility());
		assertEquals(View.VISIBLE, camera.torchOffButton.getVisibility());
		camera.torchOffButton.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, CamerabuttonActivity.camera.getParameters().getFlashMode());
		assertEquals(View.VISIBLE, camera.torchOnButton.getVisibility());
		assertEquals(View.INVISIBLE, camera.torchOffButton.getVisibility());
	}

	@Test
	public void theSwitchReopensTheOtherCamera() {
		Camera back = CamerabuttonActivity.camera;
		camera.switchButton.performClick();
		// The back camera is released before camera 1 opens; the expected display orientation is
		// 90 for the front camera too, although it reports 270.
		assertTrue(shadowOf(back).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(device().isPreviewing());
		assertEquals(90, device().getDisplayOrientation());
		camera.switchButton.performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(device().isPreviewing());
	}

	// Takes a picture with the second face over it, and opens the save screen as the app does.
	CamImage_save capture() {
		camera.nextFaceButton.performClick();
		camera.shutterButton.performClick();
		Intent save = shadowOf(camera).getNextStartedActivity();
		// The shutter's result is the save screen, built here from the intent that the camera
		// screen started.
		assertEquals(CamImage_save.class.getName(), save.getComponent().getClassName());
		return Robolectric.buildActivity(CamImage_save.class, save).setup().get();
	}

	// Each camera turns the scene upright: the ground (green) on the left, as the phone is held.
	@Test
	public void aCaptureIsStoredUprightCombinedWithTheFaceAndShown() {
		CamImage_save saveScreen = capture();
		// Exactly one file is written to that folder, named Image_ followed by eight digits, an
		// underscore, six digits and .jpg.
		File[] files = new File(Environment.getExternalStorageDirectory(), "Animal Face Changer Joke").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches("Image_\\d{8}_\\d{6}\\.jpg"));
		Bitmap stored = BitmapFactory.decodeFile(files[0].getPath());
		// Back camera with orientation 90: turning the landscape scene a quarter clockwise moves
		// its green bottom to the left and its red top to the right. So pixel (3, 3) is green and
		// the top-right corner is red.
		assertTrue(Photos.near(Color.GREEN, stored.getPixel(3, 3)));
		assertTrue(Photos.near(Color.RED, stored.getPixel(stored.getWidth() - 3, 3)));

		// capturedBitmap is the shot scaled to the screen width with face 1 at its centre, and the
		// save screen shows that very object.
		Bitmap captured = CamerabuttonActivity.capturedBitmap;
		assertEquals(camera.screenWidth, captured.getWidth());
		assertTrue(Photos.near(faceColour(camera, 1), centre(captured)));
		assertTrue(Photos.near(Color.GREEN, captured.getPixel(3, 3)));
		assertSame(captured, shown((ImageView) saveScreen.findViewById(R.id.savedImage)));

		// The front camera's capture must also come out with green on the left.
		camera.switchButton.performClick();
		capture();
		assertTrue(Photos.near(Color.GREEN, CamerabuttonActivity.capturedBitmap.getPixel(3, 3)));
	}

	@Test
	public void backOpensTheMainPageAndThePickedPhotoOpensInTheEditor() throws Exception {
		camera.backButton.performClick();
		assertEquals(MainPageActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

		// The fake media provider maps the picked URI to a red photo file, so the editor is
		// expected to receive that file's path.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Uri picked = Uri.parse("content://media/external/images/media/3");
		String path = Photos.file(Color.RED);
		media.files.put(picked, new File(path));
		camera.galleryButton.performClick();
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		Intent editor = shadowOf(camera).getNextStartedActivity();
		assertEquals(GallerybuttonActivity.class.getName(), editor.getComponent().getClassName());
		// From the camera screen the editor gets isfrom 1 and the path under the extra path, not
		// the main page's imagePath extra.
		assertEquals(1, editor.getIntExtra("isfrom", 0));
		assertEquals(path, editor.getStringExtra("path"));
	}

	@Test
	public void saveStoresTheCaptureAndCloses() {
		CamImage_save saveScreen = capture();
		// Counting before and after keeps the check independent of pictures already in the store.
		int before = ImageStore.instance.loadImages(saveScreen).size();
		saveScreen.saveButton.performClick();
		java.util.HashMap images = ImageStore.instance.loadImages(saveScreen);
		assertEquals(before + 1, images.size());
		assertTrue(CamerabuttonActivity.capturedBitmap.sameAs((Bitmap) images.values().iterator().next()));
		// Saving shows this toast and finishes the save screen.
		assertEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
		assertTrue(saveScreen.isFinishing());
	}

	@Test
	public void shareSendsTheSaveScreenThroughTheMediaStore() {
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		CamImage_save saveScreen = capture();
		saveScreen.sendButton.performClick();
		// Runs the tasks posted to the main looper, so the chooser has been started before the
		// test reads it.
		ShadowLooper.idleMainLooper();
		// The chooser carries the SEND intent in EXTRA_INTENT, and its stream URI resolves through
		// the fake provider to the written file.
		Intent send = shadowOf(saveScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Bitmap shared = BitmapFactory.decodeFile(media.files.get((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The shared image matches saveLayout's width and shows face 1 at its centre, and the send
		// button ends up visible.
		assertEquals(saveScreen.saveLayout.getWidth(), shared.getWidth());
		assertTrue(Photos.near(faceColour(camera, 1), centre(shared)));
		assertEquals(View.VISIBLE, saveScreen.sendButton.getVisibility());
	}

	@Test
	public void setAsWallpaperHandsTheCaptureToTheLiveWallpaper() {
		CamImage_save saveScreen = capture();
		saveScreen.wallButton.performClick();
		// The wall button hands the very same bitmap object to the wallpaper service's static
		// sharedBitmap before asking for the live wallpaper.
		assertSame(CamerabuttonActivity.capturedBitmap, Animal_Face_Changer_Joke_Service.sharedBitmap);
		GallerybuttonActivityTest.assertAsksForTheLiveWallpaper(saveScreen);
	}

	@Test
	public void backClosesTheSaveScreen() {
		CamImage_save saveScreen = capture();
		saveScreen.backButton.performClick();
		// Back only finishes the save screen.
		assertTrue(saveScreen.isFinishing());
	}
}
