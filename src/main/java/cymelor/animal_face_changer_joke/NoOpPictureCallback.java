/*
 * Picture callback that keeps the camera activity it was given but ignores the captured data, so
 * nothing is stored.
 */
package cymelor.animal_face_changer_joke;

import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;

class NoOpPictureCallback implements PictureCallback {
    final CamerabuttonActivity activity;

    NoOpPictureCallback(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }
}
