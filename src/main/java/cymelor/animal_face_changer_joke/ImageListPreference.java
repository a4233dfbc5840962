/*
 * A ListPreference whose dialog lists each entry with an image. The constructor turns a string
 * array of resource paths into drawable ids, and onPrepareDialogBuilder hands those ids with the
 * entries to ImageListAdapter.
 */
package cymelor.animal_face_changer_joke;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference {

  private int[] resourceIds = null;

  public ImageListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ImageListPreference);
    // Takes the string array from the last attribute index, with -1 as the fallback id.
    String[] resources = context.getResources().getStringArray(typedArray.getResourceId(typedArray.getIndexCount() -1, -1));

    resourceIds = new int[resources.length];
    for (int i = 0; i < resources.length; i++) {
      // Keeps the text between the first '/' and the last '.': "res/drawable/icon.png" becomes
      // "drawable/icon". getIdentifier resolves that to an id, or 0 when none is found.
      String currentResource = resources[i].substring(resources[i].indexOf('/') + 1, resources[i].lastIndexOf('.'));
      resourceIds[i] = context.getResources().getIdentifier(currentResource, null, context.getPackageName());
    }
    typedArray.recycle();
  }

  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    // "1" is used when nothing is stored; a value not among the entry values gives index -1.
    int selectedIndex = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
    builder.setAdapter(new ImageListAdapter( this.getContext(), R.layout.listitem , this.getEntries(), resourceIds, selectedIndex), this);

    super.onPrepareDialogBuilder(builder);
  }
}
