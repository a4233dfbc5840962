/*
 * Drives the camera through the preview surface's callbacks: surfaceCreated opens camera cameraId
 * and orients it, surfaceChanged starts the preview, and surfaceDestroyed stops and releases it.
 * onCreate decodes frame_1 to frame_20 into faceBitmaps and shows the first over the preview. It
 * also wires each button to its own listener class, which reaches back into this activity's
 * fields. A path picked through the gallery button is passed on to GallerybuttonActivity.
 */
package cymelor.animal_face_changer_joke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Camera preview with one of the 20 faces laid over it; the shutter combines photo and face into
 * capturedBitmap and opens the save screen.
 */
public class CamerabuttonActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Static and shared with the listener classes; it is valid only between surfaceCreated and
	 * surfaceDestroyed.
	 */
	static Camera camera;
	/**
	 * CamImage_save reads this when it is created.
	 */
	static Bitmap capturedBitmap;
	/**
	 * Same press tint and clear tint that CamImage_save uses.
	 */
	final static int dimColor = 0xC8363636;
	final static int transparentGray = 0x00B9B9B9;

	/**
	 * Taken right after the camera opens; a newly opened camera needs a fresh copy.
	 */
	Camera.Parameters cameraParams;
	SurfaceHolder surfaceHolder;
	// The id of the open camera: 0 back, 1 front.
	int cameraId;
	// True while the preview runs.
	boolean previewing;
	// True while the torch is on.
	boolean torchOn;
	Activity activity = this;
	ShutterCallback shutterCallback = new NoOpShutterCallback(this);
	PictureCallback rawCallback = new NoOpPictureCallback(this);
	PictureCallback pictureCallback = new PictureSaveCallback(this);

	/**
	 * Index i holds frame_(i+1), because the loop in onCreate adds the frames in order.
	 */
	ArrayList<Bitmap> faceBitmaps = new ArrayList<>();
	Bitmap firstFace, chosenFace, photoBitmap;
	int faceIndex, photoMode, screenWidth, screenHeight;
	ImageView previewView;
	Drawable photoDrawable, faceDrawable;
	ImageButton backButton, shutterButton, switchButton, nextFaceButton, torchOnButton, torchOffButton, galleryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// Looks each frame up by name at run time, so all twenty drawables must exist.
		for (int i = 1; i <= 20; i++) {
			faceBitmaps.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("frame_" + i, "drawable", getPackageName())));
		}
		firstFace = faceBitmaps.get(0);
		previewView = (ImageView) findViewById(R.id.previewView);
		previewView.setImageBitmap(firstFace);

		surfaceHolder = ((SurfaceView) findViewById(R.id.surfaceView)).getHolder();
		// All camera work waits for these callbacks; onCreate never opens the camera.
		surfaceHolder.addCallback(this);

		backButton = (ImageButton) findViewById(R.id.backButton);
		shutterButton = (ImageButton) findViewById(R.id.shutterButton);
		switchButton = (ImageButton) findViewById(R.id.flashButton);
		nextFaceButton = (ImageButton) findViewById(R.id.overlayView);
		torchOnButton = (ImageButton) findViewById(R.id.prevBodyButton);
		torchOffButton = (ImageButton) findViewById(R.id.nextBodyButton);
		galleryButton = (ImageButton) findViewById(R.id.galleryButton);

		backButton.setOnTouchListener(new CameraBackButtonTouchListener(this));
		backButton.setOnClickListener(new OpenMainPageClickListener2(this));
		shutterButton.setOnTouchListener(new ShutterButtonTouchListener(this));
		shutterButton.setOnClickListener(new TakePictureClickListener(this));
		switchButton.setOnTouchListener(new SwitchButtonTouchListener(this));
		switchButton.setOnClickListener(new CameraSwitchClickListener(this));
		nextFaceButton.setOnTouchListener(new NextFaceButtonTouchListener(this));
		nextFaceButton.setOnClickListener(new NextImageClickListener(this));
		findViewById(R.id.previousButton).setOnClickListener(new PreviousImageClickListener(this));
		torchOnButton.setOnClickListener(new TorchOnClickListener(this));
		torchOffButton.setOnClickListener(new TorchOffClickListener(this));
		// Only the torch-on button shows at start.
		torchOffButton.setVisibility(View.INVISIBLE);
		galleryButton.setOnTouchListener(new CameraGalleryButtonTouchListener(this));
		galleryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A plain this here would be the anonymous listener, so the activity is named
				// explicitly.
				MainPageActivity.pickPhoto(CamerabuttonActivity.this);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = MainPageActivity.pickedPath(this, requestCode, resultCode, data);
		// When pickedPath returns null nothing opens; otherwise the path goes to
		// GallerybuttonActivity with isfrom set to 1.
		if (path != null) {
			Intent intent = new Intent(this, GallerybuttonActivity.class);
			intent.putExtra("isfrom", 1);
			intent.putExtra("path", path);
			startActivity(intent);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// cameraId starts at 0, so the first open uses camera 0.
		camera = Camera.open(cameraId);
		cameraParams = camera.getParameters();
		// The orientation is set before any preview starts.
		setCameraDisplayOrientation(this, cameraId, camera);
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// This also runs after the first surfaceCreated, since a new surface always reports its
		// size once.
		camera.startPreview();
		previewing = true;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview stops before release, and release lets the next surfaceCreated open the
		// camera again.
		camera.stopPreview();
		previewing = false;
		camera.release();
	}

	static Bitmap rotateBitmap(Bitmap source, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A 90 degree turn of a 640x480 source yields 480x640; the true argument turns on bilinear
		// filtering.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	// 2 mirrors left to right, any other value top to bottom.
	Bitmap flipBitmap(Bitmap source, int type) {
		Matrix matrix = new Matrix();
		if (type == 2) {
			// An x scale of -1 mirrors the image; createBitmap shifts the result back so width and
			// height stay the same.
			matrix.preScale(-1.0f, 1.0f);
		} else {
			matrix.preScale(1.0f, -1.0f);
		}
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	// Turns the preview to match the screen, as the camera's mounting and facing need.
	void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// getRotation gives 0 to 3 quarter turns, so degrees is 0, 90, 180 or 270.
		int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front cameras mirror, so the sum is negated; for example, orientation 270 at degrees
			// 0 gives (360 - 270) % 360 = 90.
			result = (360 - (info.orientation + degrees) % 360) % 360;
		} else {
			// Back camera: for example, orientation 90 at degrees 90 gives (90 - 90 + 360) % 360 =
			// 0.
			result = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
	}
}
