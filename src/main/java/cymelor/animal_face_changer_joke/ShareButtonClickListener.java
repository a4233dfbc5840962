/*
 * Starts sharing the composed picture: may show MainPageActivity's interstitial under the same
 * flagShown and pressCount rule as saving, hides every control, and leaves the capture and restore
 * to ShareImageRunnable.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;

	ShareButtonClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ((MainPageActivity.flagShown == false && MainPageActivity.pressCount == 0)
				|| (MainPageActivity.flagShown == true && MainPageActivity.pressCount > 0)) {

			if (MainPageActivity.interstitial.isLoaded()) {
				MainPageActivity.interstitial.show();
			}
		}

		this.activity.topButton.setVisibility(View.GONE);
		this.activity.backButton.setVisibility(View.GONE);
		this.activity.wallButton.setVisibility(View.GONE);
		this.activity.shareButton.setVisibility(View.GONE);
		this.activity.nextButton.setVisibility(View.GONE);
		this.activity.previousButton.setVisibility(View.GONE);
		this.activity.saveButton.setVisibility(View.GONE);
		this.activity.helpButton.setVisibility(View.GONE);

		this.activity.linearLayout.setVisibility(View.GONE);

		// Posting defers the capture until this click handler has returned, so the hidden controls
		// are already applied when the layout is captured.
		this.activity.relativeLayout.post(new ShareImageRunnable(this));
	}
}
