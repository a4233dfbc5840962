package cymelor.animal_face_changer_joke;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Android's media store (authority "media"), for tests: each inserted image is kept in a file, and
 * a query answers the item's file path in the _data column.
 */
public class MediaStoreProvider extends ContentProvider {
	final Map<Uri, File> files = new HashMap<>();
	// Set when the store refuses new images, as without storage permission.
	boolean refuses;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// A null uri from insert is how the refusal reaches the caller.
		if (refuses) {
			return null;
		}
		// Ids count from 1: the first image is the given uri plus /1, the second plus /2.
		Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
		try {
			files.put(item, File.createTempFile("media", ".jpg"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return item;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The temp file starts empty; the caller writes the image through this descriptor.
		return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
		// Projection and selection are ignored: every query answers one row holding the item's
		// file path.
		cursor.addRow(new Object[] { files.get(uri).getPath() });
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Reports one row changed but keeps none of the values.
		return 1;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return files.remove(uri) == null ? 0 : 1;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}
}
