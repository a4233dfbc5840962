/*
 * Click handler that starts the settings activity from the main page. FLAG_ACTIVITY_NEW_TASK is
 * added, so the system may place the settings screen in a separate task according to its task
 * affinity.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.view.View;

class SettingsOpenListener implements View.OnClickListener {
    final MainPageActivity activity;

    SettingsOpenListener(MainPageActivity activity) {
        this.activity = activity;
    }

    private void openSettings() {
        Intent intent = new Intent(activity.getApplicationContext(), Animal_Face_Changer_Joke_Settings_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        openSettings();
    }
}
