/*
 * Backs a grid of saved pictures keyed by name. names fixes an order over the map's keys, and
 * getView makes a thumbnail for each position. A tap fills the expanded image and shows it
 * together with the send, wallpaper, delete and cancel buttons, and cancel hides them all again
 * through showPreview.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The grid of My Photos: a thumbnail for each saved picture; a tap previews it with its buttons.
 */
public class PreviewGalleryAdapter extends BaseAdapter {

	// The previewed picture and its name in the image table.
	static Bitmap currentBitmap;
	static String currentName;

	final Gallery gallery;
	final HashMap images;
	final ArrayList names;

	PreviewGalleryAdapter(final Gallery gallery, HashMap images) {
		this.gallery = gallery;
		this.images = images;
		// The names are copied once, in the map's iteration order, so keys added to images later
		// get no position.
		this.names = new ArrayList(images.keySet());
		gallery.cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPreview(View.GONE);
			}
		});
	}

	public int getCount() {
		return names.size();
	}

	public Object getItem(int position) {
		return images.get(names.get(position));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(gallery);
		// Each thumbnail fills the column width, is 120 pixels high and is cropped to fill.
		imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 120));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap((Bitmap) getItem(position));
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// position is final, so this click reads the same entry that getView showed.
				currentName = (String) names.get(position);
				currentBitmap = (Bitmap) getItem(position);
				((ImageView) gallery.findViewById(R.id.expanded_image)).setImageBitmap(currentBitmap);
				showPreview(View.VISIBLE);
			}
		});
		return imageView;
	}

	/**
	 * Applies one visibility to the expanded image and all four buttons, so they appear and vanish
	 * together.
	 */
	void showPreview(int visibility) {
		gallery.findViewById(R.id.expanded_image).setVisibility(visibility);
		gallery.sendButton.setVisibility(visibility);
		gallery.setWallButton.setVisibility(visibility);
		gallery.deleteButton.setVisibility(visibility);
		gallery.cancelButton.setVisibility(visibility);
	}
}
