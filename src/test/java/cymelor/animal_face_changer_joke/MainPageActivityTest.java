package cymelor.animal_face_changer_joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

	@Test
	public void launcherShowsTheSixButtons() {
		MainPageActivity page = Robolectric.setupActivity(MainPageActivity.class);
		View[] buttons = { page.galleryButton, page.myGalleryButton, page.animationsButton, page.shareButton, page.swapImage, page.moreButton };
		for (View button : buttons) {
			assertEquals(View.VISIBLE, button.getVisibility());
			assertEquals(true, button.isShown());
		}
	}
}
