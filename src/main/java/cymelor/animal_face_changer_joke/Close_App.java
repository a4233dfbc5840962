/*
 * Sets the close-screen layout and gives fourteen views each a separate listener class built with
 * this activity; all the behaviour lives in those classes.
 */
package cymelor.animal_face_changer_joke;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Exit screen: back to the main page, exit, or one of the store links.
 */
public class Close_App extends Activity {

	Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_close_app);

		// findViewById returns null for an id missing from activity_close_app, and the call on it
		// would throw, so the layout must hold all fourteen ids.
		findViewById(R.id.home).setOnClickListener(new HomeClickListener(this));
		findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.changeFaces).setOnClickListener(new ChangeFacesStoreClickListener(this));
		findViewById(R.id.rakshaBandhan).setOnClickListener(new RakshaBandhanStoreClickListener(this));
		findViewById(R.id.flowerFrame).setOnClickListener(new FlowerFrameStoreClickListener(this));
		findViewById(R.id.photoAnimation).setOnClickListener(new PhotoAnimationStoreClickListener(this));
		findViewById(R.id.flowerWallpaper).setOnClickListener(new FlowerWallpaperStoreClickListener(this));
		// The thumbnail ids and the listener names both start at 2.
		findViewById(R.id.thumb2).setOnClickListener(new ThumbClickListener2(this));
		findViewById(R.id.thumb3).setOnClickListener(new ThumbClickListener3(this));
		findViewById(R.id.thumb4).setOnClickListener(new ThumbClickListener4(this));
		findViewById(R.id.thumb5).setOnClickListener(new ThumbClickListener5(this));
		findViewById(R.id.thumb6).setOnClickListener(new ThumbClickListener6(this));
		findViewById(R.id.label1).setOnClickListener(new LabelClickListener1(this));
		findViewById(R.id.label2).setOnClickListener(new LabelClickListener2(this));
	}
}
