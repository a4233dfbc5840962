/*
 * A dialog button handler with an empty body, for buttons whose only effect is the dialog's own
 * dismissal on click.
 */
package cymelor.animal_face_changer_joke;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	final GallerybuttonActivity activity;
	EmptyDialogListener(GallerybuttonActivity activity){
		this.activity=activity;
	}
        public void onClick(DialogInterface dialog, int which) {
        }
    }
