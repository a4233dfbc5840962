package cymelor.animal_face_changer_joke;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Same torch toggle as the On listener, but with the button visibility swapped. Both share the
 * isCapturing state.
 */
class TorchOffClickListener implements OnClickListener {
    final CamerabuttonActivity activity;

    TorchOffClickListener(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.prevBodyButton.setVisibility(0);
        this.activity.nextBodyButton.setVisibility(4);
        // If the torch is already on, it is switched off, whichever button was pressed.
        if (this.activity.isCapturing) {
            this.activity.cameraParams.setFlashMode("off");
            CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
            this.activity.isCapturing = false;
            return;
        }
        this.activity.cameraParams.setFlashMode("torch");
        CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
        // startPreview is called only when switching the torch on.
        CamerabuttonActivity.camera.startPreview();
        this.activity.isCapturing = true;
    }
}
