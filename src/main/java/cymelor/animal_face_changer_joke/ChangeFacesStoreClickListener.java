/*
 * Opens a store listing for another app when clicked. It parses the link into the owning screen's
 * uri field, then starts an ACTION_VIEW intent that any browser or store app can handle.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class ChangeFacesStoreClickListener implements OnClickListener {
final Close_App a;
ChangeFacesStoreClickListener(Close_App s){
	a = s;
}
	@Override
	public void onClick(View v) {
		a.uri = Uri
				.parse("https://play.google.com/store/apps/details?id=s.cymelor.change_faces_for_photos");
		Intent like = new Intent(Intent.ACTION_VIEW); // View a webpage
		like.setData(a.uri); // Set the URL
		a.startActivity(like); // Open browser to the URL

	}

}
