package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;

/**
 * A bubble: moves like a FloatingParticle.
 */
public class FallingBitmapWithSettings extends FloatingParticle {

    public FallingBitmapWithSettings(Bitmap bitmap, int height, int width) {
        super(bitmap, height, width);
    }
}
