/*
 * Steps the face overlay selection back by one and shows it in the preview; the copy it stores in
 * chosenFace is what the photo callback later draws over the photo.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

class PreviousImageClickListener implements OnClickListener {
    final CamerabuttonActivity activity;

    PreviousImageClickListener(CamerabuttonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onClick(View v) {
        this.activity.faceIndex = this.activity.faceIndex - 1;
        // Wraps from index 0 down to 19, which relies on faceBitmaps having 20 entries: from 0 a
        // press lands on 19, from 5 it lands on 4.
        if (this.activity.faceIndex == -1) {
            this.activity.faceIndex = 19;
        }
        this.activity.previewView.setImageBitmap(this.activity.faceBitmaps.get(this.activity.faceIndex));
        // Keeps chosenFace in step with the displayed overlay for the later combine.
        this.activity.chosenFace = Bitmap.createBitmap(this.activity.faceBitmaps.get(this.activity.faceIndex));
        this.activity.previewView.setImageBitmap(this.activity.chosenFace);
    }
}
