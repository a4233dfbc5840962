/*
 * Steps the shared faceIndex back one and shows frames at that index, snapshotting it through
 * originalImageView's drawing cache into maskBitmap and displaying the snapshot in copyImageView
 * with a new zoom listener.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;

class PreviousFaceClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;

	PreviousFaceClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.faceIndex = this.activity.faceIndex - 1;
		// Wraps below the start, keeping indexes in 0..19: from 0 the step gives -1, which becomes
		// 19.
		if (this.activity.faceIndex == -1)
			this.activity.faceIndex = 19;

		this.activity.originalImageView
				.setImageBitmap(this.activity.frames.get(this.activity.faceIndex));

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
