/*
 * Gives the save screen's back button press feedback: CamImage_save.dimColor becomes its color
 * filter on ACTION_DOWN, and CamImage_save.transparentGray on ACTION_UP.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CamImageBackButtonTouchListener implements OnTouchListener {
    final CamImage_save activity;

    CamImageBackButtonTouchListener(CamImage_save activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.backButton.setColorFilter(CamImage_save.dimColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.backButton.setColorFilter(CamImage_save.transparentGray);
        }
        // Returning false leaves the touch unconsumed, so the button's click listener still fires.
        return false;
    }
}
