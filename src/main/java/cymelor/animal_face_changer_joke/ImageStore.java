package cymelor.animal_face_changer_joke;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Single shared entry point for loading, saving and deleting images; each call builds a fresh
 * ImageDatabaseHelper for the given context.
 */
public class ImageStore {
    public static ImageStore instance = new ImageStore();
    private ImageDatabaseHelper scanner;

    private ImageStore() {
    }

    public HashMap loadImages(Context appContext) {
        scanner = new ImageDatabaseHelper(appContext);
        return scanner.loadAllImages();
    }

    public void saveBitmap(Context context, Bitmap bitmap) {
        scanner = new ImageDatabaseHelper(context);
        // The id is the current time in milliseconds, so two saves within the same millisecond get
        // the same name.
        scanner.saveImage(bitmap, "IMG_ID" + Calendar.getInstance().getTimeInMillis());
    }

    public void deleteImage(Context context, String id) {
        scanner = new ImageDatabaseHelper(context);
        scanner.deleteImage(id);
    }
}
