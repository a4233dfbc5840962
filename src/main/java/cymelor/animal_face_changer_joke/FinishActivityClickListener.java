/*
 * Click handler that closes the CamImage_save screen it was built with by calling finish on that
 * activity.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;
import android.view.View.OnClickListener;

class FinishActivityClickListener implements OnClickListener {
    final CamImage_save activity;

    FinishActivityClickListener(CamImage_save camImage_save) {
        this.activity = camImage_save;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
