/*
 * Handles the NO button of the delete confirmation by cancelling the dialog, so no image is
 * deleted.
 */
package cymelor.animal_face_changer_joke;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteConfirmClickListener owner;
	DeleteCancelListener(DeleteConfirmClickListener owner){
		this.owner=owner;
	}
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
