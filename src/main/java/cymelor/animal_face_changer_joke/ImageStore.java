package cymelor.animal_face_changer_joke;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Single shared entry point for loading, saving and deleting images; each call builds a fresh
 * ImageScanner for the given context.
 */
public class ImageStore {
    public static ImageStore instance = new ImageStore();
    private ImageScanner scanner;

    private ImageStore() {
    }

    public HashMap loadImages(Context appContext) {
        scanner = new ImageScanner(appContext);
        return scanner.loadImages();
    }

    public void saveBitmap(Context context, Bitmap bitmap) {
        scanner = new ImageScanner(context);
        // The id is the current time in milliseconds, so two saves within the same millisecond get
        // the same name.
        scanner.saveImage(bitmap, "IMG_ID" + Calendar.getInstance().getTimeInMillis());
    }

    public void deleteImage(Context context, String id) {
        scanner = new ImageScanner(context);
        scanner.deleteImage(id);
    }
}
