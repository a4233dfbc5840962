/*
 * Tints CamImage_save.saveButton with dimColor when a press starts and with the zero-alpha
 * transparentGray when it ends; a cancelled gesture keeps the dim tint.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class CamImageSaveButtonTouchListener implements View.OnTouchListener {
    final CamImage_save activity;

    CamImageSaveButtonTouchListener(CamImage_save activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.saveButton.setColorFilter(CamImage_save.dimColor);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.saveButton.setColorFilter(CamImage_save.transparentGray);
        }
        // Returning false lets the button's own click handling, and so its click listener, still
        // run.
        return false;
    }
}
