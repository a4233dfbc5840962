/*
 * Tints the help button with shadowColor while pressed and with transparentGray once released;
 * other actions change nothing.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class HelpButtonTouchListener implements View.OnTouchListener {
	final GallerybuttonActivity activity;

	HelpButtonTouchListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.helpButton
					.setColorFilter(GallerybuttonActivity.shadowColor);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			this.activity.helpButton
					.setColorFilter(GallerybuttonActivity.transparentGray);

		}
		// Returning false leaves the event unconsumed, so the button's click listener still runs.
		return false;
	}
}
