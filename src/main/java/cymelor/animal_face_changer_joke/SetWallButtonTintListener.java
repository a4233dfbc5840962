/*
 * Tints the gallery preview's set-wallpaper button with shadowColor on ACTION_DOWN and
 * transparentGray on ACTION_UP, as press feedback.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class SetWallButtonTintListener implements View.OnTouchListener {
	final Gallery gallery;
	SetWallButtonTintListener(Gallery gallery){
		this.gallery=gallery;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			gallery.setWallButton.setColorFilter(Gallery.shadowColor);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			gallery.setWallButton.setColorFilter(Gallery.transparentGray);
		}
		// False leaves the touch unconsumed, so the button's click still runs.
		return false;
	}
				
}
