/*
 * Shows the bitmap given at construction: sets it on originalImageView, snapshots that view's
 * drawing cache into the activity's shared maskBitmap, then hides the original and shows the
 * snapshot in copyImageView with a new zoom touch listener.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.view.View;

class Face19ClickListener implements View.OnClickListener {
	private final Bitmap bitmap;
	final GallerybuttonActivity activity;

	Face19ClickListener(final GallerybuttonActivity activity,
			final Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		this.activity.originalImageView.setImageBitmap(this.bitmap);
		this.activity.originalImageView.setDrawingCacheEnabled(true);
		this.activity.originalImageView.buildDrawingCache();
		this.activity.maskBitmap = this.activity.originalImageView
				.getDrawingCache();
		this.activity.originalImageView.setVisibility(View.INVISIBLE);
		this.activity.copyImageView.setVisibility(View.VISIBLE);
		this.activity.copyImageView.setImageBitmap(this.activity.maskBitmap);
		this.activity.copyImageView
				.setOnTouchListener(new ImageZoomTouchListener());
		// From here Next computes 20, which wraps to frames index 0, and Previous goes to 18.
		this.activity.faceIndex = 19;

	}
}
