/*
 * Starts activity.animationsBounce on activity.animationsButton at ACTION_DOWN, reading both from
 * MainPageActivity at touch time.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class AnimationsButtonAnimListener implements View.OnTouchListener {
    final MainPageActivity activity;

    AnimationsButtonAnimListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.animationsButton.startAnimation(activity.animationsBounce);
        } else {
            motionEvent.getAction();
        }
        // Returning false leaves the touch for the button's own click handling.
        return false;
    }
}
