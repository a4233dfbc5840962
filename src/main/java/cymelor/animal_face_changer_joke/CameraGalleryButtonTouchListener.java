/*
 * Switches CamerabuttonActivity.galleryButton's color filter to dimColor on press and to
 * transparentGray on release. It returns false so the anonymous click listener that calls
 * MainPageActivity.pickPhoto still fires.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CameraGalleryButtonTouchListener implements OnTouchListener {
    final CamerabuttonActivity activity;

    CameraGalleryButtonTouchListener(CamerabuttonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.galleryButton.setColorFilter(CamerabuttonActivity.dimColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.galleryButton.setColorFilter(CamerabuttonActivity.transparentGray);
        }
        return false;
    }
}
