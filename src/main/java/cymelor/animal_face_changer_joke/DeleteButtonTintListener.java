/*
 * Tints Gallery.deleteButton with Gallery.shadowColor while it is pressed and with
 * Gallery.transparentGray on release. It returns false so the button's clicks still fire.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class DeleteButtonTintListener implements View.OnTouchListener {
	final Gallery gallery;
	DeleteButtonTintListener(Gallery gallery){
		this.gallery=gallery;
	}
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				gallery.deleteButton.setColorFilter(Gallery.shadowColor);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				gallery.deleteButton.setColorFilter(Gallery.transparentGray);
			}
			return false;
		}
				
	}
