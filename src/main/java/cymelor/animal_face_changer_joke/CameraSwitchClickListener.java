package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.IOException;

class CameraSwitchClickListener implements OnClickListener {
	final CamerabuttonActivity a;
	CameraSwitchClickListener(CamerabuttonActivity s) {
		a = s;
	}


	@Override
	@ SuppressLint("ClickableViewAccessibility")
	public void onClick(View v) {
		// Preview is stopped only when previewing is set, but the camera is always released
		// before reopening.
		if (a.previewing){
			CamerabuttonActivity.camera.stopPreview();
			
		}
		CamerabuttonActivity.camera.release();
		// cameraId, the id passed to Camera.open, toggles between 0 and 1.
		if (a.cameraId == 0){
			a.cameraId = 1;
			// hide both torch buttons
			a.torchOnButton.setVisibility(View.INVISIBLE);
			a.torchOffButton.setVisibility(View.INVISIBLE);
		} else {
			a.cameraId = 0;
			a.torchOnButton.setVisibility(View.VISIBLE);
			a.torchOffButton.setVisibility(View.INVISIBLE);
		}
		CamerabuttonActivity.camera = Camera.open(a.cameraId);
		a.setCameraDisplayOrientation(a, a.cameraId, CamerabuttonActivity.camera);
		try {
			// If setting the preview display fails, startPreview still runs.
			CamerabuttonActivity.camera.setPreviewDisplay(a.surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		CamerabuttonActivity.camera.startPreview();
	}

}
