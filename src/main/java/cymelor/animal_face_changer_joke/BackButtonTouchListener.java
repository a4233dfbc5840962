/*
 * Tints the back button with shadowColor on touch-down and restores transparentGray on release;
 * other actions keep the current tint.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BackButtonTouchListener implements View.OnTouchListener {
	final GallerybuttonActivity activity;

	BackButtonTouchListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.backButton
					.setColorFilter(GallerybuttonActivity.shadowColor);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			this.activity.backButton
					.setColorFilter(GallerybuttonActivity.transparentGray);

		}
		// False leaves the touch unconsumed, so the button's click listener still fires.
		return false;
	}

}
