/*
 * Handles the torch-on button: it swaps to the off button and switches the flash on the static
 * camera through the activity's shared parameters object.
 */
package cymelor.animal_face_changer_joke;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Toggles the torch between on and off, showing torchOffButton and hiding torchOnButton.
 */
class TorchOnClickListener implements OnClickListener {
    final CamerabuttonActivity activity;

    TorchOnClickListener(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.torchOffButton.setVisibility(View.VISIBLE);
        this.activity.torchOnButton.setVisibility(View.INVISIBLE);
        // If torchOn is already true, this press turns the flash off even though the on button was
        // pressed.
        if (this.activity.torchOn) {
            // Only the off path logs a message.
            Log.i("info", "torch is turn off!");
            this.activity.cameraParams.setFlashMode("off");
            CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
            this.activity.torchOn = false;
            return;
        }
        this.activity.cameraParams.setFlashMode("torch");
        CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
        // Switching on also restarts the preview after the torch mode is set; switching off does
        // not.
        CamerabuttonActivity.camera.startPreview();
        this.activity.torchOn = true;
    }
}
