/*
 * Builds each dialog row from the given layout and fills its R.id.image and R.id.check views by
 * position.
 */
package cymelor.animal_face_changer_joke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * Rows of ImageListPreference's dialog: each entry's image and text, the selected one checked.
 */
public class ImageListAdapter extends ArrayAdapter<CharSequence> {

	private final int layout;
	/**
	 * Drawable ids by position; this array needs at least as many items as entries, because
	 * getView reads imageIds[position].
	 */
	private final int[] imageIds;
	/**
	 * Index of the checked row; a value that matches no position leaves every row unchecked.
	 */
	private final int selected;

	public ImageListAdapter(Context context, int layout, CharSequence[] entries, int[] imageIds, int selected) {
		super(context, layout, entries);
		this.layout = layout;
		this.imageIds = imageIds;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		((ImageView) row.findViewById(R.id.image)).setImageResource(imageIds[position]);
		CheckedTextView text = (CheckedTextView) row.findViewById(R.id.check);
		text.setText(getItem(position));
		text.setChecked(position == selected);
		return row;
	}
}
