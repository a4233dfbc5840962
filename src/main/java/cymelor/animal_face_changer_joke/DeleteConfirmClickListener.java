/*
 * Builds the delete confirmation dialog on the gallery's shared builder. NO is wired to
 * DeleteCancelListener and YES to DeleteConfirmYesListener, and both get this listener as owner.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;

 class DeleteConfirmClickListener implements View.OnClickListener {
	final Gallery gallery;
	DeleteConfirmClickListener(Gallery gallery){
		this.gallery=gallery;
	}
	public void onClick(View arg0) {
		// The builder is shared and reused, so every click sets the title, message, icon and both
		// buttons again before show() makes a new dialog.
		gallery.dialogBuilder.setTitle("Confirm Delete...");
		gallery.dialogBuilder.setMessage("Are you sure you want to permanently delete this Photo?");
		gallery.dialogBuilder.setIcon(R.drawable.delete);
		gallery.dialogBuilder.setNegativeButton("NO", new DeleteCancelListener(this));
		gallery.dialogBuilder.setPositiveButton("YES", new DeleteConfirmYesListener(this));
		gallery.dialogBuilder.show();
	}
				
}
