/*
 * Click handler for the main page that launches CamerabuttonActivity, building the intent from the
 * application context of the MainPageActivity it was given and starting it through that activity.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class CameraOpenListener implements View.OnClickListener {
    final MainPageActivity activity;

    CameraOpenListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), CamerabuttonActivity.class);
        activity.startActivity(intent);
    }
}
