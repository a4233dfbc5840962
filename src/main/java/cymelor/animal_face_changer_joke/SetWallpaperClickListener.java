/*
 * Turns the composed picture into a live wallpaper. Like saving, it hides all controls, copies
 * relativeLayout's drawing cache into a fresh overlayBitmap and derives a screen-sized
 * currentBitmap; the overlay is then passed to Animal_Face_Changer_Joke_Service through its static
 * sharedBitmap, and a system wallpaper screen is launched. Controls are restored after the try
 * block on success and on failure.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

class SetWallpaperClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;

	SetWallpaperClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings({ "deprecation" })
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(View v) {
		this.activity.topButton.setVisibility(View.GONE);
		this.activity.wallButton.setVisibility(View.GONE);
		this.activity.shareButton.setVisibility(View.GONE);
		this.activity.nextButton.setVisibility(View.GONE);
		this.activity.previousButton.setVisibility(View.GONE);
		this.activity.saveButton.setVisibility(View.GONE);
		this.activity.backButton.setVisibility(View.GONE);
		this.activity.helpButton.setVisibility(View.GONE);

		// Hiding the controls before the capture keeps them out of the wallpaper image.
		this.activity.linearLayout.setVisibility(View.GONE);

		this.activity.relativeLayout.setDrawingCacheEnabled(true);
		this.activity.relativeLayout.buildDrawingCache();
		Bitmap captureView = this.activity.relativeLayout.getDrawingCache();

		try {
			// Any exception here, including a null capture from getDrawingCache, lands in the
			// failure toast.
			this.activity.overlayBitmap = Bitmap.createBitmap(
					captureView.getWidth(), captureView.getHeight(),
							Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(this.activity.overlayBitmap);

			canvas.drawBitmap(captureView, 0f, 0f, null);
			Drawable background = new BitmapDrawable(
					this.activity.overlayBitmap);
			GallerybuttonActivity.currentBitmap = ((BitmapDrawable) background)
					.getBitmap();
			// The final currentBitmap is overlayBitmap scaled to screenWidth by screenHeight.
			GallerybuttonActivity.currentBitmap = Bitmap.createScaledBitmap(
					this.activity.overlayBitmap, this.activity.screenWidth,
					this.activity.screenHeight, true);

			this.activity.background = new BitmapDrawable(captureView);
			this.activity.background.draw(canvas);
			// The overlay is handed over through the service class's static sharedBitmap before
			// the intent below is started.
			Animal_Face_Changer_Joke_Service.sharedBitmap = this.activity.overlayBitmap;
			Intent intent = new Intent();

			// SDK_INT above 15 means API 16 (Jelly Bean) or later, where
			// ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the preview
			// for this service directly; older versions get the generic live wallpaper chooser
			// plus a custom toast.
			if (Build.VERSION.SDK_INT > 15) {
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				String packageName = Animal_Face_Changer_Joke_Service.class
						.getPackage().getName();
				String className = Animal_Face_Changer_Joke_Service.class
						.getCanonicalName();

				ComponentName componentName = new ComponentName(packageName,
						className);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
			} else {
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				LayoutInflater inflater = this.activity.getLayoutInflater();
				// photo_toast is inflated with the activity's custom_toast_layout view as root,
				// and findViewById gives null if that view is absent.
				View layout = inflater.inflate(R.layout.photo_toast,
						(ViewGroup) this.activity
								.findViewById(R.id.custom_toast_layout));

				// Creating the Toast object
				Toast toast = new Toast(this.activity.getApplicationContext());
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setView(layout);// setting the view of custom toast layout
				toast.show();
			}
			// The wallpaper screen's result, if handled, comes back with request code 0.
			this.activity.startActivityForResult(intent, 0);

			// This success toast appears as soon as the wallpaper screen is launched, before the
			// user applies anything.
			Toast.makeText(this.activity.getApplicationContext(),
					"Image set as wallpaper", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this.activity.getApplicationContext(),
					"Image creating fail.", Toast.LENGTH_SHORT).show();
		}
		this.activity.topButton.setVisibility(View.VISIBLE);
		this.activity.shareButton.setVisibility(View.VISIBLE);
		this.activity.saveButton.setVisibility(View.VISIBLE);
		this.activity.wallButton.setVisibility(View.VISIBLE);
		this.activity.nextButton.setVisibility(View.VISIBLE);
		this.activity.previousButton.setVisibility(View.VISIBLE);
		this.activity.backButton.setVisibility(View.VISIBLE);
		this.activity.helpButton.setVisibility(View.VISIBLE);
		this.activity.linearLayout.setVisibility(View.VISIBLE);
	}
}
