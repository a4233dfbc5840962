/*
 * Plays the main page's more button bounce when a finger goes down on it.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class MoreButtonAnimListener implements View.OnTouchListener {
    final MainPageActivity activity;

    MoreButtonAnimListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.moreButton.startAnimation(activity.moreBounce);
        } else {
            motionEvent.getAction();
        }
        // False leaves the touch unconsumed, so the click listener that opens the store page still
        // fires.
        return false;
    }
}
