/*
 * Opens a store listing for another app when clicked. It parses the link into the owning screen's
 * uri field and then starts an ACTION_VIEW intent for it.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class FlowerWallpaperStoreClickListener implements OnClickListener {
final Close_App a;
FlowerWallpaperStoreClickListener(Close_App s) {
	a = s;
}
	@Override
	public void onClick(View v) {
		a.uri = Uri
				.parse("https://play.google.com/store/apps/details?id=apptrends.live_wallpaper.flower_photo_frames_wallpaper");
		Intent like = new Intent(Intent.ACTION_VIEW); 
		like.setData(a.uri); 
		a.startActivity(like); 

	}

}
