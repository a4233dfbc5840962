/*
 * Opens MainPageActivity from the owning screen on click, using a plain explicit intent, and
 * leaves the current screen running.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class HomeClickListener implements OnClickListener {
final Close_App a;
HomeClickListener (Close_App s){
	a = s;
}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(a, MainPageActivity.class);
		a.startActivity(intent);

	}

}
