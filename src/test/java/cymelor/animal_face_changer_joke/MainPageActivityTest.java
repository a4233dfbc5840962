/*
 * Robolectric tests for the launcher screen, MainPageActivity. Before each test, the page is built
 * from the package's own launch intent, which also shows the manifest names it as the launcher.
 * Its shadow is kept to read the intents the page starts and to feed back activity results. The
 * tests cover the six buttons' touches and clicks, the pick-a-photo round trip into the editor,
 * and a static flag set by a timer.
 */
package cymelor.animal_face_changer_joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {
	/**
	 * Store page for this app's package. The share text must contain it, and rate must open it
	 * exactly.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=s.cymelor.animal_face_changer_joke";

	MainPageActivity page;
	ShadowActivity shadow;

	@Before
	public void launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainPageActivity.class.getName(), launcher.getComponent().getClassName());
		page = Robolectric.buildActivity(MainPageActivity.class, launcher).setup().get();
		shadow = shadowOf(page);
	}

	@Test
	public void launcherShowsTheSixButtonsAndAPressBounces() {
		View[] buttons = { page.galleryButton, page.myGalleryButton, page.animationsButton, page.shareButton, page.cameraButton, page.moreButton };
		Animation[] bounces = { page.galleryBounce, page.myGalleryBounce, page.animationsBounce, page.shareBounce, page.cameraBounce, page.moreBounce };
		// A touch down at (5, 5) must start that button's own bounce, the field at the same
		// position in the second array, checked by identity.
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(buttons[i].isShown());
			long now = SystemClock.uptimeMillis();
			buttons[i].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertSame(bounces[i], buttons[i].getAnimation());
		}
	}

	@Test
	public void shareSendsTheStoreLink() {
		page.shareButton.performClick();
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
	}

	@Test
	public void rateOpensTheStorePage() {
		// moreButton opens the app's store page.
		page.moreButton.performClick();
		Intent view = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(STORE), view.getData());
	}

	@Test
	public void buttonsOpenSettingsMyPhotosAndCamera() {
		page.animationsButton.performClick();
		assertEquals(Animal_Face_Changer_Joke_Settings_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		page.myGalleryButton.performClick();
		assertEquals(Gallery.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		page.cameraButton.performClick();
		assertEquals(CamerabuttonActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPickedPhotoOpensInTheEditor() throws Exception {
		// Registers a media Uri for a real file holding a blue picture, so that resolving the
		// picked Uri yields that file's path.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Uri picked = Uri.parse("content://media/external/images/media/7");
		String path = Photos.file(Color.BLUE);
		media.files.put(picked, new File(path));

		page.galleryButton.performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A cancelled pick must start nothing.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		page.galleryButton.performClick();
		// An OK result carries the picked Uri as data. The page must resolve it to the file path
		// and start the editor with that path in imagePath.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(GallerybuttonActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(path, editor.getStringExtra("imagePath"));
		GallerybuttonActivity opened = Robolectric.buildActivity(GallerybuttonActivity.class, editor).setup().get();
		Bitmap shown = ((BitmapDrawable) opened.previewImageView.getDrawable()).getBitmap();
		assertTrue(Photos.near(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
	}

	@Test
	public void theInterstitialFlagIsSetWhenTheCountdownEnds() {
		// After 5 seconds the flag is still false. After 26 more, 31 in total, it is true, so the
		// countdown ends after 5 seconds and by 31.
		shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(MainPageActivity.flagShown);
		shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(26));
		assertTrue(MainPageActivity.flagShown);
	}
}
