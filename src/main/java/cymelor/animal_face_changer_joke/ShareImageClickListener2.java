package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class ShareImageClickListener2 implements View.OnClickListener {
	final Gallery gallery;
	ShareImageClickListener2(Gallery gallery){
		this.gallery=gallery;
	}
	public void onClick(View v) {
		// interstitial.show() runs only when isLoaded() is true and either the flag is clear with pressCount
		// 0, or the flag is set with pressCount above 0.
		if (((MainPageActivity.flagShown == false) && (MainPageActivity.pressCount == 0))
				|| ((MainPageActivity.flagShown == true) && (MainPageActivity.pressCount > 0))){
			if(MainPageActivity.interstitial.isLoaded()) {
				MainPageActivity.interstitial.show();
			}
		}
		Bitmap icon = PreviewGalleryAdapter.currentBitmap;
		// Calling the method for saving the image
		String path = MediaStore.Images.Media.insertImage(
				gallery.getContentResolver(), icon, "Animal Face Changer Joke", null);
		// insertImage answers null when the media store refuses the picture.
		if (path == null) {
			Toast.makeText(gallery, "Image sharing fail.", Toast.LENGTH_SHORT).show();
			return;
		}
		Uri imageUri = Uri.parse(path);
		// Creating share Intent
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_SUBJECT, "You will definitely have Good Images");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
		gallery.startActivity(Intent.createChooser(share, "Send Image via"));
		
	}
				
}
