package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

/**
 * The live wallpaper: each engine draws sharedBitmap with the sprites chosen in the settings.
 */
public class Animal_Face_Changer_Joke_Service extends WallpaperService {

	// The background; the editor, the save screen and My Photos set it before the wallpaper opens.
	static Bitmap sharedBitmap;

	@Override
	public Engine onCreateEngine() {
		// Reads the stored bubblenumber before the engine is built, so it starts with that count;
		// with no stored value the count is 15.
		Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount = Integer.parseInt(
				PreferenceManager.getDefaultSharedPreferences(this).getString("bubblenumber", "15"));
		return new FaceWallpaperEngine(this);
	}
}
