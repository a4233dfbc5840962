package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Advances to the next overlay image, wrapping from the last to the first.
 */
class NextImageClickListener implements OnClickListener {
    final CamerabuttonActivity activity;

    NextImageClickListener(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onClick(View v) {
        this.activity.cameraIndex = this.activity.cameraIndex + 1;
        // Assumes bodyBitmaps holds exactly 20 entries (indices 0 to 19). Index 19 wraps to 0.
        if (this.activity.cameraIndex == 20) {
            this.activity.cameraIndex = 0;
        }
        this.activity.previewView.setImageBitmap((Bitmap) this.activity.bodyBitmaps.get(this.activity.cameraIndex));
        // lastBitmap is the overlay later combined with the photo, so it must follow cameraIndex.
        this.activity.lastBitmap = Bitmap.createBitmap((Bitmap) this.activity.bodyBitmaps.get(this.activity.cameraIndex));
        this.activity.photoMode = 0;
        this.activity.previewView.setImageBitmap(this.activity.lastBitmap);
    }
}
