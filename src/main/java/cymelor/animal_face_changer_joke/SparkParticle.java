/*
 * Point that moves outward in a straight line from its start at one of 400 evenly spaced random
 * angles, two pixels further per advance call. variant holds a random value from 0 to 2.
 */
package cymelor.animal_face_changer_joke;

import java.util.Random;

public class SparkParticle {
    private int startX;
    private int startY;
    private double angle;
    private double cos;
    private double sin;
    public int variant;
    public int age = 0;
    public int x;
    public int y;

    public SparkParticle(int x, int y) {
        reset(x, y, 225);
        // Angle is 2π·n/400 for n in 0..399; e.g. n = 100 gives π/2, moving straight down in
        // screen coordinates, where y grows downward.
        this.angle = (6.283185307179586d * new Random().nextInt(400)) / 400.0d;
        this.cos = Math.cos(this.angle);
        this.sin = Math.sin(this.angle);
        this.variant = new Random().nextInt(3);
    }

    public synchronized void advance() {
        this.age += 2;
        this.x = (int) (this.startX + (this.age * this.cos));
        this.y = (int) (this.startY + (this.age * this.sin));
    }

    /**
     * Restarts at the given point with age 0; the third argument is ignored.
     */
    public void reset(int x, int y, int unused) {
        this.age = 0;
        this.x = x;
        this.startX = x;
        this.y = y;
        this.startY = y;
    }
}
