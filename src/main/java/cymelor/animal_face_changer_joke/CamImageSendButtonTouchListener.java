package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Touch feedback for the send button: dim on press, restore on release.
 */
class CamImageSendButtonTouchListener implements OnTouchListener {
    final CamImage_save activity;

    CamImageSendButtonTouchListener(CamImage_save camImage_save) {
        this.activity = camImage_save;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Cancel and move events leave the filter
        // unchanged.
        if (event.getAction() == 0) {
            this.activity.sendButton.setColorFilter(CamImage_save.dimColor);
        } else if (event.getAction() == 1) {
            this.activity.sendButton.setColorFilter(CamImage_save.transparentGray);
        }
        // Returning false lets the click listener still receive the event.
        return false;
    }
}
