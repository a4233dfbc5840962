/*
 * Sprite like DriftingBitmap but with a larger random scale, a vertical speed in [3, 6), a
 * narrower drift, and one static Paint that every instance draws with. move steps it vertically
 * and sideways and wraps it back to its start column past the far edge; update pushes it away from
 * a touch point with a shrinking step.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class FloatingParticle {
    /**
     * Shared by all particles. Each constructor resets its alpha to 255, so any alpha change
     * applies to every particle drawn afterwards.
     */
    static Paint paint = new Paint();
    int alpha = 255;
    float speed;
    private Bitmap bitmap;
    private float x;
    private float y;
    private float moveStep;
    private float fallSpeed;
    private int scaledWidth;
    private int scaledHeight;
    private int bottom;
    private boolean touched;
    private float drift;
    private float startX;

    public FloatingParticle(Bitmap bitmap, int height, int width) {
        Random random = new Random();
        this.fallSpeed = (random.nextFloat() * 3.0f) + 3.0f;
        // Scale factor is 0.3 whenever the draw from [0, 0.5) is at most 0.4, and otherwise stays
        // in (0.4, 0.5); e.g. 0.2 becomes 0.3 and 0.45 is kept.
        float randomFloat = random.nextFloat() * 0.5f;
        if (randomFloat <= 0.4d) {
            randomFloat = 0.3f;
        }
        this.scaledWidth = (int) (bitmap.getWidth() * randomFloat);
        this.scaledHeight = (int) (bitmap.getHeight() * randomFloat);
        // Tiny sources can still round to zero pixels, so fall back to a quarter of the source
        // size.
        if (this.scaledWidth == 0 || this.scaledHeight == 0) {
            this.scaledWidth = bitmap.getWidth() / 4;
            this.scaledHeight = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.scaledWidth, this.scaledHeight, true);
        this.startX = random.nextFloat() * width;
        this.x = this.startX;
        // Starts one sprite height above the top; bottom sits one sprite height past the given
        // height, so a wrap happens only once the particle is fully out of view.
        this.y = -this.bitmap.getHeight();
        this.bottom = this.bitmap.getHeight() + height;
        this.moveStep = 8.0f;
        this.touched = false;
        // Drift is drawn from [0, 3); values of 1.5 or more are lowered by 3, giving [-1.5, 1.5)
        // pixels per move, e.g. 2.0 becomes -1.0.
        this.drift = random.nextFloat() * 3.0f;
        if (this.drift >= 1.5d) {
            this.drift -= 3.0f;
        }
        paint.setAlpha(this.alpha);
    }

    public float getX() {
        return this.x;
    }

    public void update(float touchX, float touchY) {
        // Moves diagonally away from the touch point, judged from the particle's centre, by
        // moveStep on each axis.
        float centerX = this.x + (this.bitmap.getWidth() / 2.0f);
        float centerY = this.y + (this.bitmap.getHeight() / 2.0f);
        if (centerX <= touchX) {
            this.x -= this.moveStep;
            if (centerY > touchY) {
                this.y += this.moveStep;
            } else {
                this.y -= this.moveStep;
            }
        } else {
            this.x += this.moveStep;
            if (centerY > touchY) {
                this.y += this.moveStep;
            } else {
                this.y -= this.moveStep;
            }
        }
        // The step decays by 10% per call and falls below 1 on the 20th call, which restores 8 and
        // clears touched.
        this.moveStep = (float) (this.moveStep * 0.9d);
        if (this.moveStep < 1.0d) {
            this.moveStep = 8.0f;
            this.touched = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Drawn 50 px left of x with its top at y, using the shared static paint instead of the
        // paint argument.
        canvas.drawBitmap(this.bitmap, this.x - 50.0f, this.y, FloatingParticle.paint);
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public float getY() {
        return this.y;
    }

    /**
     * With down true the particle moves toward bottom and wraps above the top; otherwise it rises
     * and wraps to bottom. Either wrap resets x to startX.
     */
    public void move(boolean down) {
        if (down) {
            this.y += this.fallSpeed;
            this.x += this.drift;
            if (this.y >= this.bottom) {
                this.y = -this.bitmap.getHeight();
                this.x = this.startX;
                return;
            }
            return;
        }
        this.y -= this.fallSpeed;
        this.x += this.drift;
        if (this.y <= (-this.bitmap.getHeight())) {
            this.y = this.bottom;
            this.x = this.startX;
        }
    }

    public boolean isTouched() {
        return this.touched;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void reset() {
        this.speed = Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount;
    }
}
