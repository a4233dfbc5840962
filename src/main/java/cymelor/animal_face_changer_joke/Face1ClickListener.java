/*
 * Puts the constructor's bitmap in originalImageView and snapshots that view's drawing cache into
 * maskBitmap. It then swaps in copyImageView, which shows the snapshot with a new
 * ImageZoomTouchListener.
 */
package cymelor.animal_face_changer_joke;

import android.graphics.Bitmap;
import android.view.View;

class Face1ClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;
	private final Bitmap bitmap;
	Face1ClickListener(GallerybuttonActivity activity,Bitmap bitmap){
		this.activity=activity;
		this.bitmap=bitmap;
	}
		public void onClick(View v) {
			
			activity.originalImageView.setImageBitmap(bitmap);
		    
			// The cache is built right after the new image is set, so the snapshot holds that
			// image.
			activity.originalImageView.setDrawingCacheEnabled(true);
		    activity.originalImageView.buildDrawingCache();
		    activity.maskBitmap = activity.originalImageView.getDrawingCache();
		    
		    // INVISIBLE keeps the view's layout space, unlike GONE.
		    activity.originalImageView.setVisibility(View.INVISIBLE);
		    activity.copyImageView.setVisibility(View.VISIBLE);		    
		    activity.copyImageView.setImageBitmap(activity.maskBitmap);		 
		    		   
		    activity.copyImageView.setOnTouchListener(new ImageZoomTouchListener());
		    
		    // Each FaceNClickListener writes its own N, here 1.
		    activity.faceIndex = 1;
		}
	}
