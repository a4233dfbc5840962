/*
 * Carries out a confirmed delete. It removes the previewed image from ImageStore by name, hides
 * the expanded image and its six buttons, and shows a toast. It may also relaunch the gallery.
 */
package cymelor.animal_face_changer_joke;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class DeleteConfirmYesListener implements DialogInterface.OnClickListener {
	final DeleteConfirmClickListener owner;
	DeleteConfirmYesListener(DeleteConfirmClickListener owner){
		this.owner=owner;
	}
	public void onClick(DialogInterface dialog, int id) {
		// PreviewGalleryAdapter.currentName is the static name the adapter keeps for the image on
		// display, and it is the key used for the delete.
		ImageStore.instance.deleteImage(owner.gallery.getApplicationContext(), PreviewGalleryAdapter.currentName);
		ImageView expandedImageView = (ImageView) owner.gallery.findViewById(R.id.expanded_image);
		expandedImageView.setVisibility(View.GONE);
		owner.gallery.sendButton.setVisibility(View.GONE);
		owner.gallery.setWallButton.setVisibility(View.GONE);
		owner.gallery.deleteButton.setVisibility(View.GONE);
		owner.gallery.cancelButton.setVisibility(View.GONE);
		owner.gallery.previousButton.setVisibility(View.GONE);
		owner.gallery.nextButton.setVisibility(View.GONE);
		Toast.makeText(owner.gallery.getApplicationContext(),"Image deleted", Toast.LENGTH_SHORT).show();
		// With fewer than 12 entries in the gallery's images list, the activity is finished and
		// started afresh so it is rebuilt. Otherwise it stays open with only the expanded view
		// hidden.
		if(owner.gallery.images.size() < 12){
        owner.gallery.finish();
        owner.gallery.startActivity(new Intent(owner.gallery.getApplicationContext(),Gallery.class));
		}
	}
}
