/*
 * Takes a picture with the activity's shared static camera on click, handing over the activity's
 * shutter, raw and picture callbacks.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;
import android.view.View.OnClickListener;

class TakePictureClickListener implements OnClickListener {
final CamerabuttonActivity a;
TakePictureClickListener(CamerabuttonActivity x){
	a = x;
}
	@Override
	public void onClick(View arg0) {
		CamerabuttonActivity.camera.takePicture(a.shutterCallback, a.rawCallback, a.pictureCallback);
	}

}
