package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;

/**
 * A heart: moves like a DriftingBitmap.
 */
public class Heart extends DriftingBitmap {

    /**
     * Arguments go to DriftingBitmap in the order given: height, then width.
     */
    public Heart(Bitmap bitmap, int height, int width) {
        super(bitmap, height, width);
    }
}
