/*
 * Press feedback for the camera screen's shutter button: a dimColor tint while a finger is down,
 * and transparentGray once it lifts.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ShutterButtonTouchListener implements OnTouchListener {
    final CamerabuttonActivity activity;

    ShutterButtonTouchListener(CamerabuttonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.shutterButton.setColorFilter(CamerabuttonActivity.dimColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.shutterButton.setColorFilter(CamerabuttonActivity.transparentGray);
        }
        // Returning false lets the view go on to handle the touch, so the shutter's click listener
        // still fires.
        return false;
    }
}
