package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.HashMap;

/**
 * My Photos: the saved pictures in a grid; a tap previews one with buttons to share it, set it as
 * wallpaper or delete it. On open, shows an interstitial when either it is not meant to come
 * first and no click has been counted yet, or it is meant to come first and at least one click
 * has been counted. It is shown only if it has already loaded.
 */
@SuppressLint({ "InlinedApi", "ClickableViewAccessibility" })
public class Gallery extends Activity {

	ImageButton sendButton,setWallButton,deleteButton,cancelButton,nextButton,previousButton;
	final static int transparentGray=0x00B9B9B9;
	final static int shadowColor=0xC8363636;

	PreviewGalleryAdapter adapter;
	AlertDialog.Builder dialogBuilder;
	private DataSetObserver adapterObserver;
	HashMap images=new HashMap();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_camera_photo_capture);
		
		if(!MainPageActivity.flagShown&&MainPageActivity.pressCount==0||(MainPageActivity.flagShown&&MainPageActivity.pressCount>0)){
			if (MainPageActivity.interstitial.isLoaded()) {
				MainPageActivity.interstitial.show();
			} 
		}

		dialogBuilder=new AlertDialog.Builder(Gallery.this);
		// The scan result is copied into this activity's own map, so later changes to the map do
		// not go through the scanner.
		images.putAll(ImageStore.instance.loadImages(getApplicationContext()));
		final GridView gridview=(GridView)findViewById(R.id.gridview);

		// The dialog does not stop setup. With no images, the grid below is still built, just
		// empty.
		if(images.size()==0){
			dialogBuilder.setTitle("No Images found");
			dialogBuilder.setMessage("Please save atlest one image to open your gallery");
			dialogBuilder.setNegativeButton("OK", new GalleryExitDialogListener(this));
			dialogBuilder.show();
		}

		sendButton=(ImageButton)findViewById(R.id.send);
		setWallButton=(ImageButton)findViewById(R.id.set_wall);
		deleteButton=(ImageButton)findViewById(R.id.delete);
		cancelButton=(ImageButton)findViewById(R.id.btn_cancel);
		previousButton=(ImageButton)findViewById(R.id.pre);
		nextButton=(ImageButton)findViewById(R.id.next);

		sendButton.setVisibility(View.GONE);
		setWallButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		previousButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);

		adapter=new PreviewGalleryAdapter(this,ImageStore.instance.loadImages(getApplicationContext()));
		gridview.setAdapter(adapter);
		gridview.setAdapter(adapter=new PreviewGalleryAdapter(Gallery.this, images));

		// This observer is registered on adapter. It must be unregistered in onDestroy, which
		// needs adapter to be non-null by then.
		adapterObserver=new GalleryDataSetObserver(this);
		adapter.registerDataSetObserver(adapterObserver);

		setWallButton.setOnTouchListener(new SetWallButtonTintListener(this));
		setWallButton.setOnClickListener(new WallpaperSetClickListener(this));
		sendButton.setOnTouchListener(new SendButtonTintListener(this));
		sendButton.setOnClickListener(new ShareImageClickListener2(this));
		deleteButton.setOnTouchListener(new DeleteButtonTintListener(this));
		deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registerDataSetObserver call in onCreate.
		adapter.unregisterDataSetObserver(adapterObserver);
	}
}
