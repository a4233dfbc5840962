/*
 * Taps open another app's store listing. A Uri is parsed and passed in an ACTION_VIEW intent that
 * the system routes to a matching app.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LabelClickListener1 implements View.OnClickListener {
	final Close_App closeApp;
	LabelClickListener1(Close_App closeApp){
		this.closeApp=closeApp;
	}
	 public void onClick(View v) {
     	// closeApp.uri is overwritten on every tap, so it keeps the last page opened by any of
     	// these listeners.
     	closeApp.uri = Uri.parse("https://play.google.com/store/apps/details?id=s.cymelor.change_faces_for_photos");
         Intent intent = new Intent(Intent.ACTION_VIEW,closeApp.uri);
       closeApp.startActivity(intent);
     }
    }
