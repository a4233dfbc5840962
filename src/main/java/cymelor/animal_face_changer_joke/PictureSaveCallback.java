/*
 * Turns the camera's JPEG bytes into the final picture and opens the save screen. It makes a
 * folder on external storage and writes the raw bytes to a timestamped file. It reads that file's
 * EXIF orientation to rotate the decoded bitmap, flipping it as well for camera id 1, then
 * overwrites the file with the rotated image scaled to the screen size. The scaled photo and the
 * chosen overlay are drawn into the static capturedBitmap, which the save screen's handlers read.
 * An exception outside the inner try blocks ends the callback silently, so the save screen is not
 * opened.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PictureSaveCallback implements PictureCallback {
    final CamerabuttonActivity activity;

    PictureSaveCallback(CamerabuttonActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onPictureTaken(byte[] data, Camera camera) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Animal Face Changer Joke");
        // mkdirs runs only when the folder is missing; if it also fails, nothing is written and
        // the else branch shows a toast.
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            // Names go to the second, so two captures within the same second get the same path and
            // the later one overwrites the earlier file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String fileName = mediaStorageDir.getPath() + File.separator + "Image_" + timeStamp + ".jpg";
            File pictureFile = new File(fileName);
            try {
                // Sample size 1 decodes at full resolution, and ARGB_8888 takes four bytes per
                // pixel, so a 3000 by 4000 photo needs about 48 MB.
                Options options = new Options();
                options.inSampleSize = 1;
                options.inPreferredConfig = Config.ARGB_8888;
                options.inPurgeable = true;
                options.inInputShareable = true;
                // Decoding happens before the bytes are written, so realImage holds the unrotated
                // camera image; the rotation steps below replace it.
                Bitmap realImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // The camera's JPEG is written first, so its EXIF orientation can be read from the
                // output path. A missing tag throws into the empty catch, and no rotation happens.
                try {
                    FileOutputStream jpegOut = new FileOutputStream(pictureFile);
                    jpegOut.write(data);
                    jpegOut.close();
                } catch (IOException e) {
                    // A write failure is only logged and processing goes on to the EXIF step.
                    e.printStackTrace();
                }
                // Assigned in each camera branch below; for any camera id other than 0 or 1, no
                // EXIF is read and the image is used as decoded.
                ExifInterface exif;
                // For camera id 0, tag values 1, 8, 3 and 0 each turn the image by 90 degrees; any
                // other value leaves it as decoded.
                if (this.activity.cameraId == 0) {
                    try {
                        exif = new ExifInterface(fileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        exif = null;
                    }
                    try {
                        Log.d("EXIF value", exif.getAttribute("Orientation"));
                        if (exif.getAttribute("Orientation").equalsIgnoreCase("1")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, 90.0f);
                        } else if (exif.getAttribute("Orientation").equalsIgnoreCase("8")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, 90.0f);
                        } else if (exif.getAttribute("Orientation").equalsIgnoreCase("3")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, 90.0f);
                        } else if (exif.getAttribute("Orientation").equalsIgnoreCase("0")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, 90.0f);
                        }
                    } catch (Exception e) {
                    }
                }
                // Display rotation 1 turns the image the other way (-90) and then flips it. The
                // flip only runs if the orientation tag is found.
                if (this.activity.cameraId == 1) {
                    try {
                        exif = new ExifInterface(fileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        exif = null;
                    }
                    try {
                        Log.d("EXIF value", exif.getAttribute("Orientation"));
                        if (exif.getAttribute("Orientation").equalsIgnoreCase("1")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, -90.0f);
                        } else if (exif.getAttribute("Orientation").equalsIgnoreCase("8")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, -90.0f);
                        } else if (exif.getAttribute("Orientation").equalsIgnoreCase("3")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, -90.0f);
                        } else if (exif.getAttribute("Orientation").equalsIgnoreCase("0")) {
                            realImage = CamerabuttonActivity.rotateBitmap(realImage, -90.0f);
                        }
                        // The flip follows the rotation for every tag value, including values
                        // outside the four listed, but is skipped when reading the tag throws.
                        realImage = this.activity.flipBitmap(realImage, 2);
                    } catch (Exception e) {
                    }
                }
                try {
                    // Scaled without filtering to 50 pixels past the screen in each dimension; for
                    // a 1080 by 1920 screen the photo becomes 1130 by 1970.
                    this.activity.photoBitmap = Bitmap.createScaledBitmap(realImage, this.activity.screenWidth + 50, this.activity.screenHeight + 50, false);
                    // Reopening the same path replaces the raw camera JPEG with the rotated,
                    // scaled image at quality 100; a failure here shows a toast but processing
                    // carries on.
                    FileOutputStream fos = new FileOutputStream(fileName);
                    this.activity.photoBitmap.compress(CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    Toast.makeText(this.activity.activity, "Image creating fail.", Toast.LENGTH_LONG).show();
                    Log.e("resizedBitmap", "Imagecreatingfail");
                    e.printStackTrace();
                }
                // Draw the photo and the selected overlay into one bitmap
                CamerabuttonActivity.capturedBitmap = Bitmap.createBitmap(this.activity.screenWidth, this.activity.screenHeight, Config.ARGB_8888);
                // capturedBitmap is a static field holding the screen-sized result, so later
                // screens reach the composite without it being passed in the intent.
                Canvas comboCanvas = new Canvas(CamerabuttonActivity.capturedBitmap);
                this.activity.photoDrawable = new BitmapDrawable(this.activity.photoBitmap);
                // With no overlay picked yet, firstFace is the default.
                if (this.activity.chosenFace == null) {
                    this.activity.faceDrawable = new BitmapDrawable(this.activity.firstFace);
                } else {
                    this.activity.faceDrawable = new BitmapDrawable(this.activity.chosenFace);
                }
                // Bounds reach past the screen-sized canvas and the excess is clipped: with a 1130
                // by 1970 photo, the photo spans 1160 by 1970 and the overlay 1130 by 1970 on a
                // 1080 by 1920 canvas.
                this.activity.photoDrawable.setBounds(0, 0, this.activity.photoBitmap.getWidth() + 30, this.activity.photoBitmap.getHeight());
                this.activity.faceDrawable.setBounds(0, 0, this.activity.photoBitmap.getWidth(), this.activity.photoBitmap.getHeight());
                // The photo is drawn first so the overlay lands on top of it.
                this.activity.photoDrawable.draw(comboCanvas);
                this.activity.faceDrawable.draw(comboCanvas);
                // Started only after capturedBitmap is fully drawn, since the save screen's
                // handlers read it.
                Intent saveintent = new Intent(this.activity, CamImage_save.class);
                this.activity.startActivity(saveintent);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this.activity.activity, "Can't create directory to save image.", Toast.LENGTH_LONG).show();
        }
    }
}
