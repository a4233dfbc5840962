package cymelor.animal_face_changer_joke;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The live wallpaper's settings, stored in the default shared preferences that
 * FaceWallpaperEngine listens to.
 */
public class Animal_Face_Changer_Joke_Settings_Activity extends PreferenceActivity {

	// The most sprites of each kind that the wallpaper spawns and draws.
	static int defaultBubbleCount = 15;

	final SettingsFinishHandler handler = new SettingsFinishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public void onBackPressed() {
		handler.sendEmptyMessage(0);
	}
}
