/*
 * Touch handler for an ImageView: one finger drags the picture, and two fingers pinch-scale and
 * twist-rotate it. Each event rebuilds a Matrix from a saved snapshot. DOWN saves the snapshot and
 * sets mode 1 (drag). A second pointer saves it again, sets mode 2 and records the starting
 * spacing, midpoint and angle. Lifting any pointer sets mode 0. The matrix is pushed to the view
 * after every event; it takes effect only when the view uses the matrix scale type.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageZoomTouchListener implements View.OnTouchListener {
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    int mode = 0;
    float baseAngle = 0.0f;
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1.0f;
    float[] lastEvent = null;
    float rotation = 0.0f;

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from atan2, so within [-180, 180];
     * needs at least two pointers.
     */
    private float spacingAngle(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), x));
    }

    /**
     * Writes the average of the first two pointers' coordinates into the given point instead of
     * allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    /**
     * Builds a text description of the action and of each pointer's id and integer position. The
     * masked action indexes a ten-entry name table covering codes 0 to 9.
     */
    private void logEvent(MotionEvent event) {
        String[] strArr = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder stringBuilder = new StringBuilder();
        int action = event.getAction();
        int i = action & MotionEvent.ACTION_MASK;
        stringBuilder.append("event ACTION_").append(strArr[i]);
        if (i == MotionEvent.ACTION_POINTER_DOWN || i == MotionEvent.ACTION_POINTER_UP) {
            // For pointer down and up, shifting the raw action right by the pointer index shift
            // gives the index of the pointer that changed.
            stringBuilder.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            stringBuilder.append(")");
        }
        stringBuilder.append("[");
        for (int i2 = 0; i2 < event.getPointerCount(); i2++) {
            stringBuilder.append("#").append(i2);
            stringBuilder.append("(pid ").append(event.getPointerId(i2));
            stringBuilder.append(")=").append((int) event.getX(i2));
            stringBuilder.append(",").append((int) event.getY(i2));
            if (i2 + 1 < event.getPointerCount()) {
                stringBuilder.append(";");
            }
        }
        stringBuilder.append("]");
    }

    @SuppressLint({"FloatMath"})
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers, e.g. pointers at (0,0) and (30,40)
        // give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt((x * x) + (y * y));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        logEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each drag MOVE rebuilds from this snapshot plus the total offset since DOWN, so
                // small per-event deltas never accumulate.
                this.savedMatrix.set(this.matrix);
                this.start.set(event.getX(), event.getY());
                this.mode = 1;
                this.lastEvent = null;
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. A finger still down does nothing until the next
            // DOWN or POINTER_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                this.mode = 0;
                this.lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == 1) {
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(event.getX() - this.start.x, event.getY() - this.start.y);
                    break;
                }
                if (this.mode == 2 && event.getPointerCount() == 2) {
                    float spacing = spacing(event);
                    this.matrix.set(this.savedMatrix);
                    // Scaling applies only when the fingers are more than 10 px apart and pivots
                    // on the midpoint taken at POINTER_DOWN; e.g. spacing 200 against a starting
                    // 100 doubles the size.
                    if (spacing > 10.0f) {
                        float f = spacing / this.oldDist;
                        this.matrix.postScale(f, f, this.mid.x, this.mid.y);
                    }
                    // Rotation is relative to the angle at POINTER_DOWN and pivots on the view's
                    // centre, not on the finger midpoint.
                    if (this.lastEvent != null) {
                        this.rotation = spacingAngle(event);
                        this.matrix.postRotate(this.rotation - this.baseAngle, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distance, midpoint and angle are captured once here as the baseline for the
                // whole pinch.
                this.oldDist = spacing(event);
                this.savedMatrix.set(this.matrix);
                midPoint(this.mid, event);
                this.mode = 2;
                // Holds both pointers' x then y; only whether it is null is read in this class,
                // which is what enables rotation.
                this.lastEvent = new float[4];
                this.lastEvent[0] = event.getX(0);
                this.lastEvent[1] = event.getX(1);
                this.lastEvent[2] = event.getY(0);
                this.lastEvent[3] = event.getY(1);
                this.baseAngle = spacingAngle(event);
                break;
            default:
                break;
        }
        // Applied after every event, including ones that change nothing.
        imageView.setImageMatrix(this.matrix);
        // Consuming the event, DOWN included, keeps the following MOVE and UP events coming to
        // this listener.
        return true;
    }
}
