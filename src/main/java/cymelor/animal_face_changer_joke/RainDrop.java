/*
 * A sprite that falls or rises by a random step on each move call and wraps past the bottom or
 * top, and that update pushes away from a touch point with a shrinking step. All drops share one
 * static Paint, whose alpha updateAlpha sets from the drop's height. draw uses that Paint, so a
 * drop is drawn with the alpha set by the most recent updateAlpha or constructor call on any drop.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class RainDrop {
    static Paint paint = new Paint();
    float speed;
    int minStep;
    int maxStep;
    private Bitmap bitmap;
    private float x;
    private float y;
    private float moveStep;
    private float fallStep;
    private boolean touched;
    private int scaledWidth;
    private int scaledHeight;
    private int bottom;
    private float drift;
    private float startX;
    private boolean movingDown;

    public RainDrop(Bitmap bitmap, int width, int height) {
        this.minStep = 60;
        this.maxStep = 150;
        Random random = new Random();
        // nextInt(91) gives 0 to 90, plus 1 and minStep 60, so fallStep is 61 to 151 pixels per
        // move.
        this.fallStep = random.nextInt((this.maxStep - this.minStep) + 1) + 1 + this.minStep;
        float randomFloat = random.nextFloat() * 0.5f;
        // The scale ends in [0.1, 0.5), because anything up to 0.1 is raised to 0.1; for example,
        // a 100×80 bitmap at 0.3 becomes 30×24.
        if (randomFloat <= 0.1d) {
            randomFloat = 0.1f;
        }
        this.scaledWidth = (int) (bitmap.getWidth() * randomFloat);
        this.scaledHeight = (int) (bitmap.getHeight() * randomFloat);
        // A tiny source can still round to 0, for example 5 × 0.1 = 0.5 truncates to 0; in that
        // case a quarter of the source size is used.
        if (this.scaledWidth == 0 || this.scaledHeight == 0) {
            this.scaledWidth = bitmap.getWidth() / 4;
            this.scaledHeight = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, this.scaledWidth, this.scaledHeight, true);
        this.startX = 1.0f + (random.nextFloat() * width);
        this.x = this.startX;
        // The drop starts one scaled height above the top, just out of sight.
        this.y = -this.bitmap.getHeight();
        // bottom sits one sprite height below the screen, so a falling drop is fully gone before
        // it wraps.
        this.bottom = this.bitmap.getHeight() + height;
        this.moveStep = 8.0f;
        this.touched = false;
        this.drift = random.nextFloat() * 3.0f;
        // drift starts in [0, 3); values of 1.5 and up drop by 3, so 2.0 becomes -1.0 and the
        // range becomes [-1.5, 1.5).
        if (this.drift >= 1.5d) {
            this.drift -= 3.0f;
        }
        // Because paint is static, building a new drop resets the alpha for every drop to opaque.
        paint.setAlpha(255);
    }

    public void update(float touchX, float touchY) {
        float centerX = this.x + (this.bitmap.getWidth() / 2.0f);
        float centerY = this.y + (this.bitmap.getHeight() / 2.0f);
        // The drop moves away from the touch on both axes: a centre at or left of touchX moves
        // left, and a centre below touchY moves down.
        if (centerX <= touchX) {
            this.x -= this.moveStep;
            if (centerY > touchY) {
                this.y += this.moveStep;
                updateAlpha();
            } else {
                this.y -= this.moveStep;
                updateAlpha();
            }
        } else {
            this.x += this.moveStep;
            if (centerY > touchY) {
                this.y += this.moveStep;
                updateAlpha();
            } else {
                this.y -= this.moveStep;
                updateAlpha();
            }
        }
        // The step decays by 0.9 per call: 8, 7.2, 6.48 and so on. The 20th call gives about 0.97,
        // which resets the step to 8 and clears touched.
        this.moveStep = (float) (this.moveStep * 0.9d);
        if (this.moveStep < 1.0d) {
            this.moveStep = 8.0f;
            this.touched = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Draws with the shared Paint, so the alpha computed in updateAlpha applies here.
        canvas.drawBitmap(this.bitmap, this.x, this.y, RainDrop.paint);
    }

    public void move(boolean down) {
        // The direction is stored before updateAlpha, so the fade follows the current direction.
        this.movingDown = down;
        if (down) {
            this.y += this.fallStep;
            updateAlpha();
            // The alpha is chosen before the wrap, from the y just reached.
            if (this.y >= this.bottom) {
                this.y = -this.bitmap.getHeight();
            }
        } else {
            this.y -= this.fallStep;
            updateAlpha();
            if (this.y <= (-this.bitmap.getHeight())) {
                this.y = this.bottom;
            }
        }
    }

    public boolean isTouched() {
        return this.touched;
    }

    /**
     * Picks the shared Paint's alpha from y relative to bottom, using the direction last passed to
     * move.
     */
    public void updateAlpha() {
        // Falling: the drop is opaque down to half of bottom, then fades to 0 past 8/9 of it. The
        // bounds use integer division; with bottom 900, y up to 450 gives 255, up to 600 gives
        // 190, up to 675 gives 150, and beyond 800 gives 0.
        if (this.movingDown) {
            if (this.y <= this.bottom / 2) {
                paint.setAlpha(255);
                return;
            } else if (this.y > this.bottom / 2 && this.y <= (this.bottom * 2) / 3) {
                paint.setAlpha(190);
                return;
            } else if (this.y > (this.bottom * 2) / 3 && this.y <= (this.bottom * 3) / 4) {
                paint.setAlpha(150);
                return;
            } else if (this.y > (this.bottom * 3) / 4 && this.y <= (this.bottom * 4) / 5) {
                paint.setAlpha(125);
                return;
            } else if (this.y > (this.bottom * 4) / 5 && this.y <= (this.bottom * 5) / 6) {
                paint.setAlpha(100);
                return;
            } else if (this.y > (this.bottom * 5) / 6 && this.y <= (this.bottom * 6) / 7) {
                paint.setAlpha(75);
                return;
            } else if (this.y > (this.bottom * 6) / 7 && this.y <= (this.bottom * 7) / 8) {
                paint.setAlpha(50);
                return;
            } else if (this.y > (this.bottom * 7) / 8 && this.y <= (this.bottom * 8) / 9) {
                paint.setAlpha(25);
                return;
            } else {
                paint.setAlpha(0);
                return;
            }
        }
        // Rising: the drop is opaque for y at half of bottom or more, and fades as y nears the
        // top. With bottom 900, y from 300 to under 450 gives 190, from 225 gives 170, and under
        // 90 gives 0.
        if (this.y < this.bottom / 2) {
            if (this.y < this.bottom / 2 && this.y >= this.bottom / 3) {
                paint.setAlpha(190);
            } else if (this.y < this.bottom / 3 && this.y >= this.bottom / 4) {
                paint.setAlpha(170);
            } else if (this.y < this.bottom / 4 && this.y >= this.bottom / 5) {
                paint.setAlpha(150);
            } else if (this.y < this.bottom / 5 && this.y >= this.bottom / 6) {
                paint.setAlpha(125);
            } else if (this.y < this.bottom / 6 && this.y >= this.bottom / 7) {
                paint.setAlpha(100);
            } else if (this.y < this.bottom / 7 && this.y >= this.bottom / 8) {
                paint.setAlpha(75);
            } else if (this.y < this.bottom / 8 && this.y >= this.bottom / 9) {
                paint.setAlpha(50);
            } else if (this.y < this.bottom / 9 && this.y >= this.bottom / 10) {
                paint.setAlpha(25);
            } else {
                paint.setAlpha(0);
            }
        } else {
            paint.setAlpha(255);
        }
    }

    public void reset() {
        // Only speed changes, taking the settings' defaultBubbleCount; position, scale and alpha
        // stay as they are.
        this.speed = Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount;
    }
}
