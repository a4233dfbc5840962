/*
 * Reads the static CamerabuttonActivity.capturedBitmap once in onCreate, so that field must be set
 * before this screen starts. Each of the four buttons gets a touch listener for the press tint and
 * a click listener for its action. The listeners reach back through this activity's
 * package-private button fields.
 */
package cymelor.animal_face_changer_joke;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows the camera screen's capturedBitmap and offers to save, share or set it as wallpaper.
 */
public class CamImage_save extends Activity {

	/**
	 * ARGB color with alpha 0xC8, a strong dark tint for a held button.
	 */
	final static int dimColor = 0xC8363636;
	/**
	 * Alpha is zero, so this filter leaves the button looking untinted.
	 */
	final static int transparentGray = 0x00B9B9B9;

	RelativeLayout saveLayout;
	Bitmap bitmap;
	ImageButton saveButton, sendButton, wallButton, backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cam_image_save);

		saveLayout = (RelativeLayout) findViewById(R.id.saveLayout);
		((ImageView) findViewById(R.id.savedImage)).setImageBitmap(CamerabuttonActivity.capturedBitmap);

		// The buttons are found before the wiring below, which would throw on a null button.
		saveButton = (ImageButton) findViewById(R.id.saveButton);
		sendButton = (ImageButton) findViewById(R.id.sendButton);
		wallButton = (ImageButton) findViewById(R.id.wallButton);
		backButton = (ImageButton) findViewById(R.id.backButton);

		saveButton.setOnTouchListener(new CamImageSaveButtonTouchListener(this));
		saveButton.setOnClickListener(new SaveImageClickListener(this));
		sendButton.setOnTouchListener(new CamImageSendButtonTouchListener(this));
		sendButton.setOnClickListener(new ShareImageClickListener(this));
		wallButton.setOnTouchListener(new CamImageWallButtonTouchListener(this));
		wallButton.setOnClickListener(new SetWallpaperClickListener2(this));
		backButton.setOnTouchListener(new CamImageBackButtonTouchListener(this));
		backButton.setOnClickListener(new FinishActivityClickListener(this));
	}
}
