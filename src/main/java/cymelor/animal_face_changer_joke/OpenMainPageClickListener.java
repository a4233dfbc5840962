/*
 * Starts MainPageActivity from the gallery screen; the current activity is not finished here, so
 * it stays on the back stack beneath.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.view.View;

class OpenMainPageClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;

	OpenMainPageClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(),
				MainPageActivity.class);
		this.activity.startActivity(intent);

	}
}
