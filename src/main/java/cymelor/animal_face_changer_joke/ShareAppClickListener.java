/*
 * Forwards a click to MainPageActivity.shareApp, which offers the app's store link through a share
 * chooser.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final MainPageActivity activity;

    ShareAppClickListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp();
    }
}
