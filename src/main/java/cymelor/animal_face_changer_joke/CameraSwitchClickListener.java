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
		// Preview is stopped only when frontCamera is set, but the camera is always released
		// before reopening.
		if (a.frontCamera){
			CamerabuttonActivity.camera.stopPreview();
			
		}
		CamerabuttonActivity.camera.release();
		// displayRotation doubles as the camera id passed to Camera.open, toggled between 0 and 1.
		if (a.displayRotation == 0){
			a.displayRotation = 1;
			// hide both body buttons
			a.prevBodyButton.setVisibility(View.INVISIBLE);
			a.nextBodyButton.setVisibility(View.INVISIBLE);
		} else {
			a.displayRotation = 0;
			a.prevBodyButton.setVisibility(View.VISIBLE);
			a.nextBodyButton.setVisibility(View.INVISIBLE);
		}
		CamerabuttonActivity.camera = Camera.open(a.displayRotation);
		a.setCameraDisplayOrientation(a, a.displayRotation, CamerabuttonActivity.camera);
		try {
			// If setting the preview display fails, startPreview still runs.
			CamerabuttonActivity.camera.setPreviewDisplay(a.surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		CamerabuttonActivity.camera.startPreview();
	}

}
