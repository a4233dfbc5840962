/*
 * Robolectric tests for the exit screen, reached the way a user reaches it: backFromEditor opens
 * the photo editor, sends system back, and returns the intent the editor started. Each test builds
 * Close_App from an intent, clicks its views and reads the started intents from the shadow
 * activity. The exit button's result depends on how the screen was launched. Built from the
 * editor's intent, the screen finishes. Built with no intent, it stays open.
 */
package cymelor.animal_face_changer_joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseAppTest {

	// The exit screen as a user reaches it: system back in the photo editor.
	static Intent backFromEditor() throws Exception {
		GallerybuttonActivity editor = Photos.editor(Color.BLUE);
		// A down then an up event, the pair a real back press delivers. The editor must then be
		// finishing and must have started the next screen.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(editor.isFinishing());
		return shadowOf(editor).getNextStartedActivity();
	}

	@Test
	public void homeOpensTheMainPageAndExitClosesOnlyWhenAskedTo() throws Exception {
		Intent exitIntent = backFromEditor();
		assertEquals(Close_App.class.getName(), exitIntent.getComponent().getClassName());
		// setup() runs create, start and resume, so the layout and click listeners exist before
		// any click.
		Close_App exitScreen = Robolectric.buildActivity(Close_App.class, exitIntent).setup().get();
		exitScreen.findViewById(R.id.home).performClick();
		// getNextStartedActivity removes the intent it returns, so later reads see only later
		// launches.
		assertEquals(MainPageActivity.class.getName(), shadowOf(exitScreen).getNextStartedActivity().getComponent().getClassName());
		exitScreen.findViewById(R.id.exit).performClick();
		assertTrue(exitScreen.isFinishing());

		// Built with no intent, so the extra the editor adds (GallerybuttonActivityTest checks an
		// EXIT flag set to true) is absent, and the exit click must leave this screen open.
		Close_App plain = Robolectric.buildActivity(Close_App.class).setup().get();
		plain.findViewById(R.id.exit).performClick();
		assertFalse(plain.isFinishing());
	}

	@Test
	public void eachStoreLinkOpensItsOwnPage() throws Exception {
		Close_App exitScreen = Robolectric.buildActivity(Close_App.class, backFromEditor()).setup().get();
		// Each row is a view id, then a store package id. Most ids come in pairs of a thumbnail
		// and its label.
		Object[][] links = {
				{ R.id.changeFaces, "s.cymelor.change_faces_for_photos" },
				{ R.id.label1, "s.cymelor.change_faces_for_photos" },
				{ R.id.thumb2, "s.cymelor.fake_location_prank" },
				{ R.id.label2, "s.cymelor.fake_location_prank" },
				{ R.id.rakshaBandhan, "s.cymelor.raksha_bandhan_photo_frames" },
				{ R.id.thumb3, "s.cymelor.raksha_bandhan_photo_frames" },
				{ R.id.photoAnimation, "s.cymelor.photo_animation_live_wallpaper_2015" },
				{ R.id.thumb4, "s.cymelor.photo_animation_live_wallpaper_2015" },
				{ R.id.flowerFrame, "s.cymelor.flower_photo_frames_live_wallpaper" },
				{ R.id.thumb5, "s.cymelor.flower_photo_frames_live_wallpaper" },
				{ R.id.flowerWallpaper, "apptrends.live_wallpaper.flower_photo_frames_wallpaper" },
				{ R.id.thumb6, "examplestudio.live_wallpaper.flower_photo_frames_wallpaper" } };
		// Each click must start one intent. If a click starts nothing, the next read returns null
		// and getAction throws.
		for (Object[] link : links) {
			exitScreen.findViewById((Integer) link[0]).performClick();
			Intent view = shadowOf(exitScreen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// The expected Uri is the store details address with the row's package id appended,
			// compared as parsed Uris.
			assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + link[1]), view.getData());
		}
	}
}
