/*
 * Wires six launcher buttons, each to a bounce animation on touch and an action on click, and
 * starts the ad countdown on create. The gallery button's pick goes out through pickPhoto and
 * comes back in onActivityResult. There pickedPath turns it into a file path, which opens the
 * photo editor.
 */
package cymelor.animal_face_changer_joke;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher screen: opens the photo editor with a picked photo, My Photos, the wallpaper settings,
 * the camera, the share sheet and the store page.
 */
public class MainPageActivity extends Activity {

	static InterstitialAd interstitial = new InterstitialAd();
	// Set by AdCountdownTimer once its countdown ends.
	static boolean flagShown;
	static int pressCount;
	/**
	 * Request code that ties pickPhoto's request to the check in pickedPath.
	 */
	static final int PICK_PHOTO = 1;

	Button galleryButton, myGalleryButton, animationsButton, shareButton, cameraButton, moreButton;
	/**
	 * Each button gets its own Animation, each loaded separately from R.anim.bounce.
	 */
	Animation galleryBounce, myGalleryBounce, animationsBounce, shareBounce, cameraBounce, moreBounce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Thirty-second countdown, ticking once a second.
		new AdCountdownTimer(this, 30000, 1000).start();

		// cameraButton is bound to the view whose id is swapImage.
		galleryButton = (Button) findViewById(R.id.galleryButton);
		myGalleryButton = (Button) findViewById(R.id.myGalleryButton);
		animationsButton = (Button) findViewById(R.id.animationsButton);
		shareButton = (Button) findViewById(R.id.shareButton);
		cameraButton = (Button) findViewById(R.id.swapImage);
		moreButton = (Button) findViewById(R.id.moreButton);

		galleryBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		myGalleryBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		animationsBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		shareBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		cameraBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		moreBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);

		// The touch listeners only start the bounce and return false, so the click listeners set
		// below still run.
		galleryButton.setOnTouchListener(new GalleryButtonAnimListener(this));
		myGalleryButton.setOnTouchListener(new MyGalleryButtonAnimListener(this));
		animationsButton.setOnTouchListener(new AnimationsButtonAnimListener(this));
		shareButton.setOnTouchListener(new ShareButtonAnimListener(this));
		cameraButton.setOnTouchListener(new CameraButtonAnimListener(this));
		moreButton.setOnTouchListener(new MoreButtonAnimListener(this));

		galleryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// pickPhoto launches from the activity it is given, and the result returns to that
				// activity's onActivityResult.
				pickPhoto(MainPageActivity.this);
			}
		});
		myGalleryButton.setOnClickListener(new GalleryOpenListener(this));
		animationsButton.setOnClickListener(new SettingsOpenListener(this));
		shareButton.setOnClickListener(new ShareAppClickListener(this));
		cameraButton.setOnClickListener(new CameraOpenListener(this));
		moreButton.setOnClickListener(new PlayStoreLinkListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is null for another request code, a cancelled pick or missing data; only a real
		// path starts the editor, under the extra imagePath.
		String path = pickedPath(this, requestCode, resultCode, data);
		if (path != null) {
			Intent intent = new Intent(this, GallerybuttonActivity.class);
			intent.putExtra("imagePath", path);
			startActivity(intent);
		}
	}

	/**
	 * Offers the app's store link as plain text through a chooser titled Share via.
	 */
	void shareApp() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=s.cymelor.animal_face_changer_joke");
		startActivity(Intent.createChooser(share, "Share via"));
	}

	// Asks the phone's gallery for a photo; the answer comes back to onActivityResult.
	static void pickPhoto(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
	}

	// The file path of the picked photo, or null when nothing was picked.
	static String pickedPath(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return null;
		}
		// Looks up the MediaStore DATA column for the picked content URI; column 0 of the first
		// row is the photo's file path.
		Cursor cursor = activity.getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}
}
