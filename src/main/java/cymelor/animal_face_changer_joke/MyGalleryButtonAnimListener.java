/*
 * Plays the main page's My Photos button bounce when a finger goes down on it.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class MyGalleryButtonAnimListener implements View.OnTouchListener {
    final MainPageActivity activity;

    MyGalleryButtonAnimListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.myGalleryButton.startAnimation(activity.myGalleryBounce);
        } else {
            motionEvent.getAction();
        }
        // Returning false leaves the touch unconsumed, so the button's click listener still runs.
        return false;
    }
}
