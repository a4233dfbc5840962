/*
 * When the label is tapped, opens a store listing in whichever app handles ACTION_VIEW for that
 * Uri.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LabelClickListener2 implements View.OnClickListener {
	final Close_App closeApp;
	LabelClickListener2(Close_App closeApp){
		this.closeApp=closeApp;
	}	public void onClick(View v) {
     	// This is the same listing ThumbClickListener2 opens, and the Uri stays on closeApp.uri
     	// after the intent starts.
     	closeApp.uri = Uri.parse("https://play.google.com/store/apps/details?id=s.cymelor.fake_location_prank");
         Intent intent = new Intent(Intent.ACTION_VIEW,closeApp.uri);
       closeApp.startActivity(intent);
     }
    }
