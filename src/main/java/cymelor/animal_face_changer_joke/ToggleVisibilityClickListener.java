/*
 * Flips mainLayout between VISIBLE and INVISIBLE on each click; a layout that is GONE counts as
 * not visible and becomes VISIBLE.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;
	ToggleVisibilityClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (this.activity.mainLayout.getVisibility() == View.VISIBLE) {
			this.activity.mainLayout.setVisibility(View.INVISIBLE);
		} else {
			this.activity.mainLayout.setVisibility(View.VISIBLE);
		}
	}
}
