/*
 * Keeps images in a local SQLite table where each row holds a name and the PNG bytes of a bitmap.
 * loadAllImages reads every row into a name-to-bitmap map, saveImage compresses and inserts one
 * image, and deleteImage removes rows by name. The table is created on first open. A higher schema
 * version drops and recreates it, and the stored images are lost.
 */
package cymelor.animal_face_changer_joke;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ImageDatabaseHelper extends SQLiteOpenHelper{
	private String columns[] = {"col_id","image_id", "image_bitmap"};
	public ImageDatabaseHelper(Context context) {
		// The database file is dbTest at schema version 1, and raising this number makes onUpgrade
		// run on the next open.
		super(context,"dbTest",null, 1);
	}
	
	public HashMap loadAllImages(){
		HashMap imageMap = new HashMap();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query("ImageTable",columns,null,null,null,null,null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			// Indexes follow the columns array: 1 is image_id, used as the map key, and 2 is
			// image_bitmap.
			byte[] blob = cursor.getBlob(2);
			// A duplicate name replaces the earlier map entry, so the last row read wins.
			imageMap.put(cursor.getString(1), BitmapFactory.decodeByteArray(blob, 0, blob.length));
			cursor.moveToNext();
		}
		cursor.close();
		return imageMap;
	}
	
	public void saveImage(Bitmap image, String name){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		
		contentValue.put("image_id", name);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored and the stored bytes decode back to
		// the same pixels.
		image.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		contentValue.put("image_bitmap", byteArray);
		// Insert does no name check, so saving an existing name adds a second row.
		db.insert("ImageTable", null, contentValue);
		db.close();
	}
	public void deleteImage(String name){
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query("ImageTable",columns,null,null,null,null,null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			if(name.equals(cursor.getString(1))){
				
				// The WHERE clause matches on image_id, so every row with that name goes, not only
				// the one the cursor found. The break then ends the scan.
				db.delete("ImageTable","image_id = ?", new String[] {cursor.getString(1)});
				break;
			}
			cursor.moveToNext();
		}
		
		cursor.close();
		db.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTableQuery = "CREATE TABLE ImageTable(col_id INTEGER PRIMARY KEY ,image_id TEXT,image_bitmap TEXT )";
		db.execSQL(createTableQuery);
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS ImageTable");
		onCreate(db);
		
	}

}
