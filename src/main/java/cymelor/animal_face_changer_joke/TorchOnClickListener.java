package cymelor.animal_face_changer_joke;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Toggles the torch between on and off, showing nextBodyButton and hiding prevBodyButton (4 is
 * INVISIBLE).
 */
class TorchOnClickListener implements OnClickListener {
    final CamerabuttonActivity activity;

    TorchOnClickListener(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.nextBodyButton.setVisibility(0);
        this.activity.prevBodyButton.setVisibility(4);
        // isCapturing tracks whether the torch is on, not whether a capture is running.
        if (this.activity.isCapturing) {
            Log.i("info", "torch is turn off!");
            this.activity.cameraParams.setFlashMode("off");
            CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
            this.activity.isCapturing = false;
            return;
        }
        this.activity.cameraParams.setFlashMode("torch");
        CamerabuttonActivity.camera.setParameters(this.activity.cameraParams);
        // The preview is restarted after turning the torch on so the new flash mode takes effect.
        CamerabuttonActivity.camera.startPreview();
        this.activity.isCapturing = true;
    }
}
