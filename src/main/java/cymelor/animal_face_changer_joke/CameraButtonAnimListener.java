/*
 * Reads cameraButton and cameraBounce from the MainPageActivity on each touch, so both must be set
 * before the first press; only ACTION_DOWN changes anything.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

/**
 * Plays the bounce animation on the camera button when a press begins.
 */
class CameraButtonAnimListener implements View.OnTouchListener {
    final MainPageActivity activity;

    CameraButtonAnimListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.cameraButton.startAnimation(activity.cameraBounce);
        } else {
            motionEvent.getAction();
        }
        return false;
    }
}
