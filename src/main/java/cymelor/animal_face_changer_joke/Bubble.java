package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;

/**
 * A bubble: moves like a FloatingParticle.
 */
public class Bubble extends FloatingParticle {

    /**
     * Adds nothing to FloatingParticle; height and width go through unchanged.
     */
    public Bubble(Bitmap bitmap, int height, int width) {
        super(bitmap, height, width);
    }
}
