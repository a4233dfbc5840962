/*
 * Advances the shared faceIndex and shows frames at that index the way the face listeners do:
 * drawing-cache snapshot into maskBitmap, shown in copyImageView with a new zoom listener.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;

class NextFaceClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;

	NextFaceClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.faceIndex = this.activity.faceIndex + 1;

		// Wraps past the end, keeping indexes in 0..19: from 19 the step gives 20, which becomes
		// 0.
		if (this.activity.faceIndex == 20)
			this.activity.faceIndex = 0;

		this.activity.originalImageView
				.setImageBitmap(this.activity.frames.get(this.activity.faceIndex));

		this.activity.originalImageView.setDrawingCacheEnabled(true);
		this.activity.originalImageView.buildDrawingCache();
		this.activity.maskBitmap = this.activity.originalImageView
				.getDrawingCache();
		this.activity.originalImageView.setVisibility(View.INVISIBLE);
		this.activity.copyImageView.setVisibility(View.VISIBLE);
		this.activity.copyImageView.setImageBitmap(this.activity.maskBitmap);
		this.activity.copyImageView
				.setOnTouchListener(new ImageZoomTouchListener());

	}
}
