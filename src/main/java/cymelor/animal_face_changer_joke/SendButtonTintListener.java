/*
 * Tints the gallery preview's send button with shadowColor on ACTION_DOWN and transparentGray on
 * ACTION_UP, as press feedback.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class SendButtonTintListener implements View.OnTouchListener {
	final Gallery gallery;
	SendButtonTintListener(Gallery gallery){
		this.gallery=gallery;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			gallery.sendButton.setColorFilter(Gallery.shadowColor);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			gallery.sendButton.setColorFilter(Gallery.transparentGray);
		}
		// False leaves the touch unconsumed, so the button's click still runs.
		return false;
	}
				
}
