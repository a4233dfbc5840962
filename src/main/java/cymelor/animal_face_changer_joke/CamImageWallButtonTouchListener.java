/*
 * Darkens CamImage_save.wallButton with dimColor while it is held and clears the tint with
 * transparentGray on release.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class CamImageWallButtonTouchListener implements View.OnTouchListener {
    final CamImage_save activity;

    CamImageWallButtonTouchListener(CamImage_save activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.wallButton.setColorFilter(CamImage_save.dimColor);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.wallButton.setColorFilter(CamImage_save.transparentGray);
        }
        // Returns false so SetWallpaperClickListener2 on the same button still gets the click.
        return false;
    }
}
