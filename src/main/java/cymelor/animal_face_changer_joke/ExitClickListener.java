/*
 * Closes the owning screen on click, but only when the intent that launched it carries the boolean
 * extra "EXIT" as true. If the extra is missing, it counts as false and the click does nothing.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ExitClickListener implements OnClickListener {
final Close_App a;
ExitClickListener(Close_App s) {
	a = s;
}
	
	@Override
	@ SuppressLint("NewApi")
	public void onClick(View v) {
		Intent faceIntent = a.getIntent();
		boolean fromExit = faceIntent.getBooleanExtra("EXIT",false);
		if (fromExit)
		{
			a.finish();
		}

	}

}
