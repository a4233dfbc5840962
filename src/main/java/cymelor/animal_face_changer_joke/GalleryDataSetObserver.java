/*
 * Forwards each data-set change to the gallery's adapter through notifyDataSetChanged, so the
 * views bound to it redraw.
 */
package cymelor.animal_face_changer_joke;

import android.database.DataSetObserver;

class GalleryDataSetObserver extends DataSetObserver{
	final Gallery gallery;
	GalleryDataSetObserver(Gallery gallery){
		this.gallery=gallery;
	}
		public void onChanged(){
			gallery.adapter.notifyDataSetChanged();
		}
	}
