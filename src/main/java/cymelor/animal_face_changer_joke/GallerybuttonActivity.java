/*
 * Face-frame editor screen. onCreate decodes the picked photo from a path in the intent extras,
 * decodes twenty frame drawables at half size into frames, shows the photo in previewImageView
 * under frame 1 in originalImageView, and hands each frame bitmap to its own button listener.
 * Save, share, wallpaper, back, next, previous, help and top buttons each get a touch listener and
 * a click listener built with this activity. The interstitial check and the "MyPreference" help
 * dialog run before any of this. Back leaves through Close_App.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GallerybuttonActivity extends Activity {

	LinearLayout linearLayout,mainLayout;
	ImageView previewImageView,originalImageView,copyImageView;
	ImageButton wallButton,saveButton,shareButton,backButton,previousButton,nextButton,topButton,helpButton,
	frameButton6,frameButton7,frameButton8,frameButton9,frameButton10,frameButton11,frameButton12,frameButton13,
	frameButton14,frameButton15,frameButton16,frameButton17,frameButton18,frameButton19,frameButton20,frameButton21,
	frameButton22,frameButton23,frameButton24,frameButton25;

	/**
	 * Draws v into a new ARGB_8888 bitmap of v's measured size, so v must already be measured. An
	 * unmeasured view gives 0x0, createBitmap throws, and null is returned after logging. Null v
	 * also returns null. If draw throws instead, the bitmap already made is returned as drawn so
	 * far.
	 */
	public static Bitmap captureView(View v) {

		Bitmap bmp=null;
		if(v!=null){
			try{
				bmp = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas=new Canvas(bmp);     
				v.draw(canvas);
			}catch(Exception e){
				Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
			}
		}
		return bmp;
	}

	int touchCount;
	/**
	 * Alpha byte 0x00, so this color is fully transparent despite its gray RGB.
	 */
	final static int transparentGray=0x00B9B9B9;
	/**
	 * Alpha byte 0xC8 (200 of 255), so this is a mostly opaque dark gray.
	 */
	final static int shadowColor=0xC8363636;

	int screenWidth,screenHeight;
	RelativeLayout topLayout,bottomLayout,relativeLayout;
	RelativeLayout.LayoutParams fullScreenParams;
	/**
	 * Java default 0, matching frames index 0 (f1) that onCreate puts in originalImageView.
	 */
	int faceIndex;
	Drawable background;

	/**
	 * Static, so it is shared by every instance and outlives this activity.
	 */
	static Bitmap currentBitmap;
	Bitmap tempBitmap,imageBitmap,overlayBitmap,maskBitmap;

	/**
	 * Filled once in onCreate in order, so index i holds frame_(i+1): 0 is frame_1 and 19 is
	 * frame_20.
	 */
	ArrayList<Bitmap> frames=new ArrayList<>();
	/**
	 * Name of the private preferences file; only the key "show_dialog1" is read here.
	 */
	public final String preferenceName="MyPreference";
	SharedPreferences preferences;

	/**
	 * super finishes this activity, then Close_App starts with EXIT=true. With CLEAR_TOP, if
	 * Close_App is already in the task, everything above it is cleared first.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(GallerybuttonActivity.this, Close_App.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		startActivity(intent);
	}

	@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_main);

		// && binds tighter than ||, so the ad is wanted when (not flagShown and pressCount 0) or
		// (flagShown and pressCount above 0). For example, flagShown false with pressCount 1 shows
		// nothing. An ad that has not loaded is skipped, with no retry here.
		if(!MainPageActivity.flagShown&&MainPageActivity.pressCount==0||(MainPageActivity.flagShown&&MainPageActivity.pressCount>0)){
			if (MainPageActivity.interstitial.isLoaded()) {
				MainPageActivity.interstitial.show();
			} 
		}

		//Shared Preference, whether to show the GIF dialog automatically
		preferences=getSharedPreferences(preferenceName, MODE_PRIVATE);

		// The default is true, so the dialog appears when the key was never written, and it is
		// skipped only once the key holds false.
		if(preferences.getBoolean("show_dialog1", true)){
			AlertDialog.Builder builder = new AlertDialog.Builder(GallerybuttonActivity.this);
			LinearLayout l1=new LinearLayout(getApplicationContext());
			l1.setOrientation(LinearLayout.VERTICAL);
			l1.setBackgroundColor(Color.BLACK);
			GifWebView gifView = new GifWebView(GallerybuttonActivity.this, null);
			gifView.loadUrl("file:///android_asset/gif.gif");
			l1.addView(gifView);

			LinearLayout l2=new LinearLayout(getApplicationContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			l2.setLayoutParams(params);
			l2.setOrientation(LinearLayout.HORIZONTAL);
			l2.setBackgroundColor(Color.BLACK);
			CheckBox checkBox=new CheckBox(getApplicationContext());	
			params.weight=2;
			checkBox.setLayoutParams(params);		
			checkBox.setOnCheckedChangeListener(new ShowDialogCheckListener(this));
			TextView textView=new TextView(getApplicationContext());
			// A fresh params object gives the text weight 8 against the checkbox's 2, so leftover
			// row width splits 2:8 between them.
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight=8;
			textView.setLayoutParams(params);
			textView.setText("Don't show this again");
			textView.setTextColor(Color.RED);
			l2.addView(checkBox);
			l2.addView(textView);
			l1.addView(l2);
			l1.setGravity(Gravity.CENTER);		
			builder.setPositiveButton("OK", new EmptyDialogListener(this));
			builder.setView(l1);
			builder.create().show();
		}

		linearLayout=(LinearLayout)findViewById(R.id.linearLayout1);

		// The display size in pixels, read through the older Display getters.
		Display display = getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth(); 
		screenHeight = display.getHeight(); 

		originalImageView=(ImageView)findViewById(R.id.imageView1);
		previewImageView=(ImageView)findViewById(R.id.imageView2);
		copyImageView=(ImageView)findViewById(R.id.copyImage);

		topButton=(ImageButton)findViewById(R.id.button1);
		saveButton=(ImageButton)findViewById(R.id.save_button);
		shareButton=(ImageButton)findViewById(R.id.send_button);
		wallButton=(ImageButton)findViewById(R.id.wall_button);
		backButton=(ImageButton)findViewById(R.id.back);
		relativeLayout=(RelativeLayout)findViewById(R.id.relative);
		topLayout=(RelativeLayout)findViewById(R.id.topRelative);
		bottomLayout=(RelativeLayout)findViewById(R.id.bottomRelative);
		helpButton=(ImageButton)findViewById(R.id.help);

		frameButton6=(ImageButton)findViewById(R.id.button6);
		frameButton7=(ImageButton)findViewById(R.id.button7);
		frameButton8=(ImageButton)findViewById(R.id.button8);
		frameButton9=(ImageButton)findViewById(R.id.button9);
		frameButton10=(ImageButton)findViewById(R.id.button10);
		frameButton11=(ImageButton)findViewById(R.id.button11);
		frameButton12=(ImageButton)findViewById(R.id.button12);
		frameButton13=(ImageButton)findViewById(R.id.button13);
		frameButton14=(ImageButton)findViewById(R.id.button14);
		frameButton15=(ImageButton)findViewById(R.id.button15);
		frameButton16=(ImageButton)findViewById(R.id.button16);
		frameButton17=(ImageButton)findViewById(R.id.button17);
		frameButton18=(ImageButton)findViewById(R.id.button18);
		frameButton19=(ImageButton)findViewById(R.id.button19);
		frameButton20=(ImageButton)findViewById(R.id.button20);
		frameButton21=(ImageButton)findViewById(R.id.button21);
		frameButton22=(ImageButton)findViewById(R.id.button22);
		frameButton23=(ImageButton)findViewById(R.id.button23);
		frameButton24=(ImageButton)findViewById(R.id.button24);
		frameButton25=(ImageButton)findViewById(R.id.button25);

		nextButton=(ImageButton)findViewById(R.id.next);
		previousButton=(ImageButton)findViewById(R.id.pre);

		// Same id as linearLayout, so both fields point at one view; this is why CutPasteId is
		// suppressed.
		mainLayout=(LinearLayout)findViewById(R.id.linearLayout1);

		// inSampleSize 2 halves width and height (a quarter of the pixels): a 1000x800 frame
		// decodes as 500x400. The same options also decode the photo when isfrom is 1.
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inSampleSize=2;

		Bitmap f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11,f12,f13,f14,f15,f16,f17,f18,f19,f20;
		f1=BitmapFactory.decodeResource(getResources(), R.drawable.frame_1,options);

		f2=BitmapFactory.decodeResource(getResources(), R.drawable.frame_2,options);
		f3=BitmapFactory.decodeResource(getResources(), R.drawable.frame_3,options);
		f4=BitmapFactory.decodeResource(getResources(), R.drawable.frame_4,options);
		f5=BitmapFactory.decodeResource(getResources(), R.drawable.frame_5,options);
		f6=BitmapFactory.decodeResource(getResources(), R.drawable.frame_6,options);
		f7=BitmapFactory.decodeResource(getResources(), R.drawable.frame_7,options);
		f8=BitmapFactory.decodeResource(getResources(), R.drawable.frame_8,options);
		f9=BitmapFactory.decodeResource(getResources(), R.drawable.frame_9,options);
		f10=BitmapFactory.decodeResource(getResources(), R.drawable.frame_10,options);
		f11=BitmapFactory.decodeResource(getResources(), R.drawable.frame_11,options);
		f12=BitmapFactory.decodeResource(getResources(), R.drawable.frame_12,options);
		f13=BitmapFactory.decodeResource(getResources(), R.drawable.frame_13,options);
		f14=BitmapFactory.decodeResource(getResources(), R.drawable.frame_14,options);
		f15=BitmapFactory.decodeResource(getResources(), R.drawable.frame_15,options);
		f16=BitmapFactory.decodeResource(getResources(), R.drawable.frame_16,options);
		f17=BitmapFactory.decodeResource(getResources(), R.drawable.frame_17,options);
		f18=BitmapFactory.decodeResource(getResources(), R.drawable.frame_18,options);
		f19=BitmapFactory.decodeResource(getResources(), R.drawable.frame_19,options);
		f20=BitmapFactory.decodeResource(getResources(), R.drawable.frame_20,options);


		// Order sets the index, and index 0 must stay f1 to match the faceIndex start and the
		// image shown at open.
		frames.add(f1);
		frames.add(f2);
		frames.add(f3);
		frames.add(f4);
		frames.add(f5);
		frames.add(f6);
		frames.add(f7);
		frames.add(f8);
		frames.add(f9);
		frames.add(f10);
		frames.add(f11);
		frames.add(f12);
		frames.add(f13);
		frames.add(f14);
		frames.add(f15);
		frames.add(f16);
		frames.add(f17);
		frames.add(f18);
		frames.add(f19);
		frames.add(f20);

		fullScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

		// getInt returns 0 when "isfrom" is absent, so any value but 1 takes the "imagePath"
		// branch.
		Bundle b=getIntent().getExtras();

		if(b.getInt("isfrom")==1){
			imageBitmap=BitmapFactory.decodeFile(b.getString("path"),options);
		}else{
			BitmapFactory.Options bo=new BitmapFactory.Options();
			// A 1/6 sample: a 3000x2400 photo decodes as 500x400. If the file cannot be decoded,
			// decodeFile gives null and the preview stays empty.
			bo.inSampleSize=6;
			imageBitmap=BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"),bo);
		}        

		previewImageView.setImageBitmap(imageBitmap);
		// Face 1 (frames index 0, where faceIndex starts) shows at open, for the first touch.
		originalImageView.setImageBitmap(f1);


		helpButton.setOnTouchListener(new HelpButtonTouchListener(this));
		helpButton.setOnClickListener(new HelpDialogClickListener(this));
		topButton.setOnTouchListener(new TopButtonTouchListener(this));
		topButton.setOnClickListener(new ToggleVisibilityClickListener(this));
		
		// Button n gets Face(n-6) with frame (n-5): button6 → Face0 → f1 up to button25 → Face19 →
		// f20, matching frames' order.
		frameButton6.setOnClickListener(new Face0ClickListener(this,f1));
		frameButton7.setOnClickListener(new Face1ClickListener(this,f2));
		frameButton8.setOnClickListener(new Face2ClickListener(this,f3));
		frameButton9.setOnClickListener(new Face3ClickListener(this,f4));
		frameButton10.setOnClickListener(new Face4ClickListener(this,f5));
		frameButton11.setOnClickListener(new Face5ClickListener(this,f6));
		frameButton12.setOnClickListener(new Face6ClickListener(this,f7));
		frameButton13.setOnClickListener(new Face7ClickListener(this,f8));
		frameButton14.setOnClickListener(new Face8ClickListener(this,f9));
		frameButton15.setOnClickListener(new Face9ClickListener(this,f10));
		frameButton16.setOnClickListener(new Face10ClickListener(this,f11));
		frameButton17.setOnClickListener(new Face11ClickListener(this,f12));
		frameButton18.setOnClickListener(new Face12ClickListener(this,f13));
		frameButton19.setOnClickListener(new Face13ClickListener(this,f14));
		frameButton20.setOnClickListener(new Face14ClickListener(this,f15));
		frameButton21.setOnClickListener(new Face15ClickListener(this,f16));
		frameButton22.setOnClickListener(new Face16ClickListener(this,f17));
		frameButton23.setOnClickListener(new Face17ClickListener(this,f18));
		frameButton24.setOnClickListener(new Face18ClickListener(this,f19));
		frameButton25.setOnClickListener(new Face19ClickListener(this,f20));

		saveButton.setOnTouchListener(new SaveButtonTouchListener(this));
		saveButton.setOnClickListener(new SaveToGalleryClickListener(this));
		wallButton.setOnTouchListener(new WallButtonTouchListener(this));
		wallButton.setOnClickListener(new SetWallpaperClickListener(this));
		shareButton.setOnTouchListener(new ShareButtonTouchListener(this));
		shareButton.setOnClickListener(new ShareButtonClickListener(this));
		backButton.setOnTouchListener(new BackButtonTouchListener(this));
		backButton.setOnClickListener(new OpenMainPageClickListener(this));
		nextButton.setOnTouchListener(new NextButtonTouchListener(this));
		nextButton.setOnClickListener(new NextFaceClickListener(this));
		previousButton.setOnTouchListener(new PreviousButtonTouchListener(this));
		previousButton.setOnClickListener(new PreviousFaceClickListener(this));

		originalImageView.setOnTouchListener(new FirstTouchRevealListener(this));

	}
}
