/*
 * Opens a store listing when the thumbnail is tapped. The parsed Uri goes on Close_App and into an
 * ACTION_VIEW intent.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

 class ThumbClickListener2 implements View.OnClickListener {
 	final Close_App closeApp;
	 ThumbClickListener2(Close_App closeApp){
		this.closeApp=closeApp;
	}
	 public void onClick(View v) { 
     	// The same listing as LabelClickListener2, so the thumbnail and the label lead to one
     	// page.
     	closeApp.uri = Uri.parse("https://play.google.com/store/apps/details?id=s.cymelor.fake_location_prank");
         Intent intent = new Intent(Intent.ACTION_VIEW,closeApp.uri);
       closeApp.startActivity(intent);
    	
     }
    }
