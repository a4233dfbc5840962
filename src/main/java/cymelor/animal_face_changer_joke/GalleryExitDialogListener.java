/*
 * A dialog button handler that closes the gallery screen by finishing the Gallery activity when
 * pressed.
 */
package cymelor.animal_face_changer_joke;

import android.content.DialogInterface;

class GalleryExitDialogListener implements DialogInterface.OnClickListener {
	final Gallery gallery;
	GalleryExitDialogListener(Gallery gallery){
		this.gallery=gallery;
	}
	public void onClick(DialogInterface dialog, int id) {
		gallery.finish();
	}
}
