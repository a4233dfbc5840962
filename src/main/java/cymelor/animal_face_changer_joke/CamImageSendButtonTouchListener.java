/*
 * Gives CamImage_save.sendButton press feedback by switching its color filter between dimColor on
 * ACTION_DOWN and transparentGray on ACTION_UP.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CamImageSendButtonTouchListener implements OnTouchListener {
    final CamImage_save activity;

    CamImageSendButtonTouchListener(CamImage_save camImage_save) {
        this.activity = camImage_save;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Cancel and move events leave the filter unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.sendButton.setColorFilter(CamImage_save.dimColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.sendButton.setColorFilter(CamImage_save.transparentGray);
        }
        // Not consuming the event keeps the ShareImageClickListener that CamImage_save sets on the
        // same button working.
        return false;
    }
}
