/*
 * Saves the composed picture when the save button is clicked. It may first show the interstitial
 * ad kept by MainPageActivity, then hides every control so only the image area remains in
 * relativeLayout, copies that layout's drawing cache into a new overlayBitmap, hands it to
 * ImageStore and reports the result in a toast. The controls are made visible again after the try
 * block whether saving worked or not.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

class SaveToGalleryClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;

	SaveToGalleryClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		// The ad shows only when flagShown and pressCount agree: false with 0, or true with more
		// than 0; e.g. false with 3 skips it, as does an ad not yet loaded.
		if ((MainPageActivity.flagShown == false && MainPageActivity.pressCount == 0)
				|| (MainPageActivity.flagShown == true && MainPageActivity.pressCount > 0)) {

			if (MainPageActivity.interstitial.isLoaded()) {
				MainPageActivity.interstitial.show();
			}
		}
		this.activity.topButton.setVisibility(View.GONE);
		this.activity.shareButton.setVisibility(View.GONE);
		this.activity.wallButton.setVisibility(View.GONE);
		this.activity.previousButton.setVisibility(View.GONE);
		this.activity.nextButton.setVisibility(View.GONE);
		this.activity.saveButton.setVisibility(View.GONE);
		this.activity.backButton.setVisibility(View.GONE);
		this.activity.helpButton.setVisibility(View.GONE);
		this.activity.linearLayout.setVisibility(View.GONE);

		this.activity.relativeLayout.setDrawingCacheEnabled(true);
		this.activity.relativeLayout.buildDrawingCache();
		Bitmap captureView = this.activity.relativeLayout.getDrawingCache();

		try {
			// Any exception from here on, such as a null capture when the cache could not be
			// built, ends in the failure toast.
			this.activity.overlayBitmap = Bitmap.createBitmap(
					captureView.getWidth(), captureView.getHeight(),
							Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(this.activity.overlayBitmap);

			canvas.drawBitmap(captureView, 0f, 0f, null);
			Drawable background = new BitmapDrawable(
					this.activity.overlayBitmap);
			GallerybuttonActivity.currentBitmap = ((BitmapDrawable) background)
					.getBitmap();
			// currentBitmap ends as a copy of overlayBitmap scaled to the activity's screenWidth
			// by screenHeight.
			GallerybuttonActivity.currentBitmap = Bitmap.createScaledBitmap(
					this.activity.overlayBitmap, this.activity.screenWidth,
					this.activity.screenHeight, true);

			this.activity.background = new BitmapDrawable(captureView);
			this.activity.background.draw(canvas);
			ImageStore.instance.saveBitmap(this.activity.getApplicationContext(),
					this.activity.overlayBitmap);
			Toast.makeText(this.activity.getApplicationContext(),
					"Image is saved to My Photos", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this.activity.getApplicationContext(),
					"Image creating fail.", Toast.LENGTH_SHORT).show();
		}
		this.activity.topButton.setVisibility(View.VISIBLE);
		this.activity.shareButton.setVisibility(View.VISIBLE);
		this.activity.wallButton.setVisibility(View.VISIBLE);
		this.activity.previousButton.setVisibility(View.VISIBLE);
		this.activity.nextButton.setVisibility(View.VISIBLE);
		this.activity.saveButton.setVisibility(View.VISIBLE);
		this.activity.backButton.setVisibility(View.VISIBLE);
		this.activity.helpButton.setVisibility(View.VISIBLE);
		this.activity.linearLayout.setVisibility(View.VISIBLE);
		this.activity.previousButton.setVisibility(View.VISIBLE);

	}
}
