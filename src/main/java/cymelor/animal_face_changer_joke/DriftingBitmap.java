/*
 * Sprite that shrinks a source bitmap to a random size, then moves vertically at a random speed
 * with a fixed sideways drift, jumping back to its start column when it passes the far edge. move
 * advances it one frame, update pushes it away from a touch point with a step that shrinks on each
 * call, and draw paints it.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class DriftingBitmap {
    float speed;
    private Bitmap bitmap;
    private float x;
    private float y;
    private float moveStep;
    private float verticalSpeed;
    private int scaledWidth;
    private int scaledHeight;
    private int bottom;
    private boolean touched;
    private float drift;
    private float startX;

    /**
     * Parameters are height then width; the order differs from RainDrop.
     */
    public DriftingBitmap(Bitmap bitmap, int height, int width) {
        Random random = new Random();
        // Vertical pixels per move call, in [1, 11).
        this.verticalSpeed = 1.0f + (random.nextFloat() * 10.0f);
        // Scale factor drawn from [0, 0.2); values at or below 0.01 become 0.1, so the sprite is
        // never scaled by a factor near zero.
        float randomFloat = random.nextFloat() * 0.2f;
        if (randomFloat <= 0.01d) {
            randomFloat = 0.1f;
        }
        this.scaledWidth = (int) (bitmap.getWidth() * randomFloat);
        this.scaledHeight = (int) (bitmap.getHeight() * randomFloat);
        // Small sources can still round down to zero, e.g. a 5 px wide bitmap at 0.1 gives 0, so
        // fall back to a quarter of the source size.
        if (this.scaledWidth == 0 || this.scaledHeight == 0) {
            this.scaledWidth = bitmap.getWidth() / 4;
            this.scaledHeight = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.scaledWidth, this.scaledHeight, true);
        this.startX = random.nextFloat() * width;
        this.x = this.startX;
        // Starts one sprite height above the top; bottom is one sprite height past the given
        // height, so wrapping happens only once the sprite is fully off the area.
        this.y = -this.bitmap.getHeight();
        this.bottom = this.bitmap.getHeight() + height;
        this.moveStep = 8.0f;
        this.touched = false;
        // Drift is drawn from [0, 9); values of 1.5 or more are lowered by 3, so drift per move
        // lies in [-1.5, 6), e.g. 4.0 becomes 1.0.
        this.drift = random.nextFloat() * 9.0f;
        if (this.drift >= 1.5d) {
            this.drift -= 3.0f;
        }
    }

    public float getX() {
        return this.x;
    }

    public void update(float touchX, float touchY) {
        // Compares the sprite centre with the touch point and moves diagonally away from it by
        // moveStep on both axes.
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
        // The step decays by 10% per call: 8, 7.2, 6.48 and so on. It drops below 1 on the 20th
        // call, which restores 8 and clears touched.
        this.moveStep = (float) (this.moveStep * 0.9d);
        if (this.moveStep < 1.0d) {
            this.moveStep = 8.0f;
            this.touched = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Drawn half a sprite right and down from x,y, so the image's top-left corner sits at the
        // centre update measures from; the paint argument is not used.
        canvas.drawBitmap(this.bitmap, this.x + (this.bitmap.getWidth() / 2), this.y + (this.bitmap.getHeight() / 2), null);
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public float getY() {
        return this.y;
    }

    /**
     * With down true the sprite moves toward bottom and wraps to just above the top; otherwise it
     * moves up and wraps to bottom. Both wraps put x back at startX, which discards the
     * accumulated drift.
     */
    public void move(boolean down) {
        if (down) {
            this.y += this.verticalSpeed;
            this.x += this.drift;
            if (this.y >= this.bottom) {
                this.y = -this.bitmap.getHeight();
                this.x = this.startX;
                return;
            }
            return;
        }
        this.y -= this.verticalSpeed;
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
