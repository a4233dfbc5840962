/*
 * Shutter callback whose onShutter does nothing; it only holds the camera activity passed to its
 * constructor.
 */
package cymelor.animal_face_changer_joke;

import android.hardware.Camera.ShutterCallback;

class NoOpShutterCallback implements ShutterCallback {
    final CamerabuttonActivity activity;

    NoOpShutterCallback(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onShutter() {
    }
}
