/*
 * Saves the choice to stop showing a dialog. Checking the box writes show_dialog1 as false into
 * the activity's preferences.
 */
package cymelor.animal_face_changer_joke;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

 class ShowDialogCheckListener implements CompoundButton.OnCheckedChangeListener {
	 final GallerybuttonActivity activity;
	 ShowDialogCheckListener(GallerybuttonActivity activity){
		this.activity=activity;
	}
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            // Unchecking writes nothing, so this listener never sets the flag back to true.
            // commit() saves synchronously before returning.
            if (isChecked) {
            	SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putBoolean("show_dialog1", false);
				editor.commit();
            }
        }
    }
