/*
 * Captures relativeLayout through GallerybuttonActivity.captureView into tempBitmap, inserts it
 * into the device's MediaStore image collection and opens a chooser to send it; afterwards it
 * makes every control hidden by ShareButtonClickListener visible again.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class ShareImageRunnable implements Runnable {
	final ShareButtonClickListener shareListener;

	ShareImageRunnable(final ShareButtonClickListener listener) {
		this.shareListener = listener;
	}

	@Override
	public void run() {
		this.shareListener.activity.tempBitmap = GallerybuttonActivity
				.captureView(this.shareListener.activity.relativeLayout);

		// A null capture skips sharing silently, with no toast, but the controls are still
		// restored below.
		if (this.shareListener.activity.tempBitmap != null) {
			try {
				// Uri.parse throws if insertImage returns null; the catch below then tells the user
				// that nothing is shared.
				Uri tempUri = Uri.parse(MediaStore.Images.Media.insertImage(
						this.shareListener.activity.getContentResolver(),
						this.shareListener.activity.tempBitmap,
						"Animal Face Changer Joke", null));

				Intent shareIntent = new Intent("android.intent.action.SEND");
				// The new-task flag and the image/png type go on the inner SEND intent; the stream
				// extra carries the MediaStore URI of the inserted copy.
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shareIntent.setType("image/png");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						"You will definitely have Good Images");
				shareIntent.putExtra(Intent.EXTRA_STREAM, tempUri);
				// createChooser wraps the SEND intent so the user picks a receiving app each time.
				Intent intent = Intent.createChooser(shareIntent,
						"Send Image via");
				this.shareListener.activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this.shareListener.activity, "Image sharing fail.", Toast.LENGTH_SHORT).show();
			}
		}
		// Restoration runs on success, failure and a null capture alike.
		this.shareListener.activity.linearLayout.setVisibility(View.VISIBLE);
		this.shareListener.activity.topButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.shareButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.backButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.saveButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.wallButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.nextButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.previousButton.setVisibility(View.VISIBLE);
		this.shareListener.activity.helpButton.setVisibility(View.VISIBLE);

	}
}
