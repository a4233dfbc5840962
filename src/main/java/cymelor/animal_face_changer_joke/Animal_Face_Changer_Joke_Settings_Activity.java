package cymelor.animal_face_changer_joke;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * The live wallpaper's settings, stored in the default shared preferences that
 * FaceWallpaperEngine listens to.
 */
public class Animal_Face_Changer_Joke_Settings_Activity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	// The most sprites of each kind that the wallpaper spawns and draws: the stored bubblenumber,
	// set here when it is chosen and by the service when the wallpaper starts.
	static int defaultBubbleCount = 15;

	final SettingsFinishHandler handler = new SettingsFinishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference("bubblenumber").setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The new value arrives as a String, hence the parse; returning true lets the preference
		// store it.
		defaultBubbleCount = Integer.parseInt((String) newValue);
		return true;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; SettingsFinishHandler decides what happens on back.
		handler.sendEmptyMessage(0);
	}
}
