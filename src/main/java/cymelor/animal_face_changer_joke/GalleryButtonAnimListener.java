/*
 * Plays the main page's gallery button bounce when a finger goes down on it.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class GalleryButtonAnimListener implements View.OnTouchListener {
    final MainPageActivity activity;

    GalleryButtonAnimListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.galleryButton.startAnimation(activity.galleryBounce);
        } else {
            motionEvent.getAction();
        }
        // Returning false leaves the touch unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}
