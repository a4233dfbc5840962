/*
 * Click handler for the torch-off button that shows the on button again and switches the flash
 * between torch and off on the static camera.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Same torch toggle as the On listener, but with the button visibility swapped. Both share the
 * torchOn state.
 */
class TorchOffClickListener implements OnClickListener {
    final CamerabuttonActivity activity;

    TorchOffClickListener(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onClick(View v) {
        // Visibility is swapped before torchOn is checked, so the buttons change even when this
        // press turns the torch on.
        this.activity.torchOnButton.setVisibility(View.VISIBLE);
        this.activity.torchOffButton.setVisibility(View.INVISIBLE);
        // Returns early so the preview is not restarted when switching off.
        if (this.activity.torchOn) {
            this.activity.cameraParams.setFlashMode("off");
            CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
            this.activity.torchOn = false;
            return;
        }
        this.activity.cameraParams.setFlashMode("torch");
        CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
        // Switching on restarts the preview after the torch mode is applied.
        CamerabuttonActivity.camera.startPreview();
        this.activity.torchOn = true;
    }
}
