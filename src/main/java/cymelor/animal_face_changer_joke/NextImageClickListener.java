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
        this.activity.faceIndex = this.activity.faceIndex + 1;
        // Assumes faceBitmaps holds exactly 20 entries (indices 0 to 19). Index 19 wraps to 0.
        if (this.activity.faceIndex == 20) {
            this.activity.faceIndex = 0;
        }
        this.activity.previewView.setImageBitmap(this.activity.faceBitmaps.get(this.activity.faceIndex));
        // chosenFace is the overlay later combined with the photo, so it must follow faceIndex.
        this.activity.chosenFace = Bitmap.createBitmap(this.activity.faceBitmaps.get(this.activity.faceIndex));
        this.activity.photoMode = 0;
        this.activity.previewView.setImageBitmap(this.activity.chosenFace);
    }
}
