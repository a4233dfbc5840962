/*
 * Makes the previewed image a live wallpaper. The bitmap is passed to the wallpaper service
 * through a static field, then the system wallpaper screen opens. Newer platforms preselect this
 * app's service, and older ones show the general chooser along with a toast.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

class WallpaperSetClickListener implements View.OnClickListener {
	final Gallery gallery;
	WallpaperSetClickListener(Gallery gallery){
		this.gallery=gallery;
	}
	@SuppressLint("InlinedApi")
	public void onClick(View view) {
		// This is set before the intent launches, so the static field already holds the chosen
		// bitmap when the wallpaper screen starts.
		Animal_Face_Changer_Joke_Service.sharedBitmap = PreviewGalleryAdapter.currentBitmap;
		Intent intent = new Intent();
		// From API 16 (SDK_INT above 15), ACTION_CHANGE_LIVE_WALLPAPER with a component extra
		// opens the preview for one named service.
		if (Build.VERSION.SDK_INT > 15) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String pkgName = Animal_Face_Changer_Joke_Service.class.getPackage().getName();
			// ComponentName needs the package name and the fully qualified class name, which
			// getCanonicalName gives for this top-level class.
			String pkgClass = Animal_Face_Changer_Joke_Service.class
					.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(pkgName, pkgClass));
		} else {
			// Older platforms can only open the list of all live wallpapers, so a custom toast
			// from R.layout.photo_toast is shown centred on screen.
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			LayoutInflater inflater = gallery.getLayoutInflater();
			View layout = inflater.inflate(R.layout.photo_toast,
					(ViewGroup) gallery.findViewById(R.id.custom_toast_layout));
			Toast toast = new Toast(gallery.getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setView(layout);
			toast.show();
		}
		// Request code 0, so any result returns through the gallery's onActivityResult.
		gallery.startActivityForResult(intent, 0);
	}
				
}
