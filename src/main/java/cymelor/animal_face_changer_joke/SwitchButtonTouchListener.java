/*
 * Changes only the switch button's colour filter and consumes nothing, so the camera switch itself
 * is handled by the button's click listener.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Press feedback for switchButton: dim on ACTION_DOWN (0), restore on ACTION_UP (1).
 */
class SwitchButtonTouchListener implements OnTouchListener {
    final CamerabuttonActivity activity;

    SwitchButtonTouchListener(CamerabuttonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.switchButton.setColorFilter(CamerabuttonActivity.dimColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.switchButton.setColorFilter(CamerabuttonActivity.transparentGray);
        }
        // Only down and up change the tint, and other actions such as moves leave it as set;
        // returning false keeps the click working.
        return false;
    }
}
