/*
 * Reveals the zoomable copy on the first touch of the image: the current originalImageView is
 * snapshotted into overlayBitmap and shown full screen in copyImageView with a zoom touch
 * listener.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;

class FirstTouchRevealListener implements View.OnTouchListener {
	final GallerybuttonActivity activity;

	FirstTouchRevealListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// touchCount grows on every event, including moves and releases, so only the very first
		// event reaches this branch.
		if (this.activity.touchCount == 0) {
			this.activity.originalImageView.setDrawingCacheEnabled(true);
			this.activity.originalImageView.buildDrawingCache();
			this.activity.overlayBitmap = this.activity.originalImageView
					.getDrawingCache();
			this.activity.originalImageView.setVisibility(View.INVISIBLE);
			this.activity.copyImageView.setVisibility(View.VISIBLE);
			this.activity.copyImageView.setImageBitmap(this.activity.overlayBitmap);
			this.activity.copyImageView
					.setLayoutParams(this.activity.fullScreenParams);
			this.activity.copyImageView
					.setOnTouchListener(new ImageZoomTouchListener());
		}
		this.activity.touchCount++;

		return true;
	}
}
