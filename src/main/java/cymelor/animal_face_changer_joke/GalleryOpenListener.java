/*
 * Click handler for the main page that starts the Gallery activity, building the intent from the
 * MainPageActivity's application context.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class GalleryOpenListener implements View.OnClickListener {
    final MainPageActivity activity;

    GalleryOpenListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), Gallery.class));
    }
}
