/*
 * Runs a live wallpaper that draws a scaled background, touch sparkles and one chosen kind of
 * moving sprite onto the wallpaper surface. onCreate builds the sprite lists, decodes bitmaps and
 * reads preferences. onSurfaceCreated measures the canvas and posts message 0 to the FrameHandler,
 * and drawFrame posts that message again after each frame it posts to the screen. Each drawFrame
 * adds sprites to five capped lists on a frame schedule, then draws only the list that the
 * "Heart_direction" preference selects. Touches add sparkles and, through the gesture detector,
 * mark nearby sprites as touched, so later frames call update with the press point instead of
 * move.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implementing both gesture listener types lets the GestureDetector built in onCreate route taps
 * and double taps back to this engine; preference changes arrive through the same object.
 */
class FaceWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener,  
GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener{
	/**
	 * Read once in onSurfaceCreated and passed to every new sprite; sparkles outside these bounds
	 * are retired. Both stay 0 until the surface is measured.
	 */
	private int canvasHeight;
	private int canvasWidth;
	/**
	 * Display size captured in the constructor, used only by drawBackground to pick a scaling
	 * rule.
	 */
	final private int screenWidth;
	final private int screenHeight;
	/**
	 * Value of preference "wq"; only "0" makes new balloons and hearts pick one of four random
	 * bitmaps.
	 */
	private String wallpaperMode;
	// these ArrayLists hold our bitmaps.
	private ArrayList balloons;
	/**
	 * Each list holds one sprite type (FloatingParticle balloons, Heart, RainDrop, DriftingBitmap
	 * snowflakes, Bubble) and is cast back on every read; no list grows past defaultBubbleCount.
	 */
	private ArrayList hearts;
	private ArrayList rains;
	private ArrayList snowflakes;
	private ArrayList bubbles;
	// we hold all our sparkles in two ArrayLists: the sparkles currently being displayed,
	// and ones that have expired.
	private ArrayList sparkles = new ArrayList();
	/**
	 * Pool of sparkles that left the canvas; onTouchEvent reuses these before allocating new ones.
	 */
	private ArrayList idleSparkles = new ArrayList();
	/**
	 * Indexed by a sparkle's variant; onCreate fills slots 0, 1 and 2.
	 */
	private Bitmap[] sparkleFrames = new Bitmap[4];
	final Animal_Face_Changer_Joke_Service wallpaperService;
	private Random random = new Random();
	// preloaded bubble bitmap
	private Bitmap bubbleBitmap;
	// the last bubble that spawned.
	Bubble lastBubble = null;
	// frame counter
	private int frameCounter;
	private GestureDetector gestureDetector;
	/**
	 * Read in onCreate and kept current by onSharedPreferenceChanged; heartsEnabled gates balloon
	 * spawning and all sprite drawing, but not heart spawning.
	 */
	boolean sparkleEnabled;
	boolean heartsEnabled;
	boolean doubleTapEnabled;
	/**
	 * Selected sprite kind, as text and parsed: drawFrame draws rains for 0, snowflakes 1, bubbles
	 * 2, hearts 3, balloons 4, and no sprites for any other number.
	 */
	private String heartDirection;
	private int heartDirectionValue;
	// paint that gets passed around for drawing
	private Paint paint;
	// variables to keep track of touch events.
	private float touchX;
	/**
	 * Last onDown point, -1 before any press; touched sprites receive it in update.
	 */
	private float touchY;
	private Bubble currentBubble;
	/**
	 * These hold only the sprite being processed in drawFrame's loop, and visibleCount is that
	 * loop's bound.
	 */
	private RainDrop currentRain;
	private DriftingBitmap currentSnowflake;
	private FloatingParticle currentBalloon;
	private int visibleCount;
	// schedules the next frame.
	private Handler handler = new FrameHandler(this);
	
	public void onOffsetsChanged (float xOffset, float yOffset, 
			float xStep, float yStep, int xPixels, int yPixels){
		super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
	}

	public void onSurfaceChanged (SurfaceHolder holder, int format, int width, int height){
		super.onSurfaceChanged(holder, format, width, height);

	}

	/**
	 * If locking the canvas throws, the exception is swallowed, the size stays 0 and no frame
	 * message is posted.
	 */
	public void onSurfaceCreated (SurfaceHolder holder){
		super.onSurfaceCreated(holder);
		try {
			// lock the canvas once to read its size, then start drawing.
			Canvas tempCanvas = holder.lockCanvas();
			canvasHeight = tempCanvas.getHeight();
			canvasWidth = tempCanvas.getWidth();
			holder.unlockCanvasAndPost(tempCanvas);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			
		}
	}

	public void onSurfaceDestroyed (SurfaceHolder holder){
		super.onSurfaceDestroyed(holder);
	}

	public void onVisibilityChanged (boolean visible){
		super.onVisibilityChanged(visible);
	}

	/**
	 * service.super() is the inner-class constructor call that binds this engine to its enclosing
	 * WallpaperService instance.
	 */
	FaceWallpaperEngine(Animal_Face_Changer_Joke_Service service) {
		service.super();
		wallpaperService = service;
		// get the screen width and height.
		DisplayMetrics metrics = wallpaperService.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

	}

	public boolean onDoubleTap(MotionEvent event) {
		// open the main page only if the checkbox is enabled.
		if ( doubleTapEnabled ){
		Intent intent = new Intent(wallpaperService.getApplicationContext(), 
				MainPageActivity.class);
		// NEW_TASK is required because the activity is started from a service context, not from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		wallpaperService.startActivity(intent);
		}
		return false;
	}

	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Marks each untouched balloon, heart, bubble and snowflake whose bitmap center lies within 80
	 * pixels of the press on both axes; rains are not checked. Example: center (200, 300) and
	 * press (150, 350) differ by 50 on each axis, so that sprite is marked; a center exactly level
	 * with the press on x is skipped by the centerX != touchX test.
	 */
	public boolean onDown(MotionEvent event) {
		// get x and y coordinates
		touchX = event.getX();
		touchY = event.getY();
		// size of our counter
		int counterSize;
		
		// Scanning stops at defaultBubbleCount even if the list is longer.
		counterSize = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, balloons.size());
		for ( int i = 0; i < counterSize; i ++){
			FloatingParticle balloon = (FloatingParticle) balloons.get(i);
			// now find center positions.
			float centerX = balloon.getX() + (balloon.getBitmap().getWidth() / 2.0F);
			float centerY = balloon.getY() + (balloon.getBitmap().getHeight() / 2.0F);
			// pop some bubbles, if the heart is in the path of the finger
			if (!balloon.isTouched() && Math.abs(centerX - touchX) <= 80
			&& Math.abs(centerY - touchY) <= 80 && (centerX != touchX)) {
				balloon.setTouched(true);
			}
		}
		
		counterSize = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, hearts.size());
				for (int i = 0; i < counterSize; i++) {
					Heart heart = (Heart) hearts.get(i);
					// now find center positions.
					float centerX = heart.getX() + (heart.getBitmap().getWidth() / 2.0F);
					float centerY = heart.getY() + (heart.getBitmap().getHeight() / 2.0F);
					// pop some bubbles, if the heart is in the path of the finger
					if (!heart.isTouched() && Math.abs(centerX - touchX) <= 80
							&& Math.abs(centerY - touchY) <= 80 && (centerX != touchX)) {
						heart.setTouched(true);
					}
				}
		
		counterSize = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, bubbles.size());
		for ( int i = 0; i < counterSize; i ++){
			Bubble bubble = (Bubble) bubbles.get(i);
			// now find center positions.
			float centerX = bubble.getX() + (bubble.getBitmap().getWidth() / 2.0F);
			float centerY = bubble.getY() + (bubble.getBitmap().getHeight() / 2.0F);
			// pop some bubbles, if the heart is in the path of the finger
			if (!bubble.isTouched() && Math.abs(centerX - touchX) <= 80
			&& Math.abs(centerY - touchY) <= 80 && (centerX != touchX)) {
				bubble.setTouched(true);
			}
		}
		counterSize = Math.min(
				Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount,
				snowflakes.size());
		for (int i = 0; i < counterSize; i++) {
			DriftingBitmap s = (DriftingBitmap) snowflakes
					.get(i);
			// now find center positions.
			float centerX = s.getX() + (s.getBitmap().getWidth() / 2.0F);
			float centerY = s.getY() + (s.getBitmap().getHeight() / 2.0F);
			// pop some bubbles, if the heart is in the path of the finger
			if (!s.isTouched() && Math.abs(centerX - touchX) <= 80
					&& Math.abs(centerY - touchY) <= 80 && (centerX != touchX)) {
				s.setTouched(true);
			}
		}
		
		return true;
	}

	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent event) {

	}

	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent event) {

	}

	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/**
	 * Every touch event, moves included, adds exactly two sparkles at the touch point, then passes
	 * the event to the gesture detector, which calls onDown and onDoubleTap.
	 */
	public void onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		int revivedCount;
		// use only what's possible
		if (idleSparkles.size()>1){
			revivedCount = 2;
		} else {
			revivedCount = idleSparkles.size();
		}
		SparkParticle spark;
		// incorporate the new sparks into the existing ones
		for (int i = 0; i < revivedCount; i++) {
			// Taking from the head reuses the oldest retired sparkle first.
			spark = (SparkParticle) idleSparkles.remove(0);
			spark.reset((int) event.getX(), (int) event.getY(), 225);
			sparkles.add(spark);
		}
		// if we are lacking in old sparkles to revive,
		// just create new ones.
		for (int i = 0; i < (2 - revivedCount); i++) {
			spark = new SparkParticle((int) event.getX(), (int) event.getY());
			sparkles.add(spark);
		}
		gestureDetector.onTouchEvent(event);
	}

	/**
	 * Must run before any frame, touch or preference callback, since it creates the lists,
	 * bitmaps, paint and gesture detector those callbacks use.
	 */
	@SuppressLint("NewApi")
	public void onCreate(SurfaceHolder holder){
		super.onCreate(holder);
		// check if we should show an interstitial.
		if ((!MainPageActivity.flagShown && MainPageActivity.pressCount == 0) || 
			(MainPageActivity.flagShown && MainPageActivity.pressCount > 0)){
			if (MainPageActivity.interstitial.isLoaded())
			MainPageActivity.interstitial.show();
		}
		// prepare all the arrays.
		balloons = new ArrayList();
		hearts = new ArrayList();
		bubbles = new ArrayList();
		snowflakes = new ArrayList();
		rains = new ArrayList();

		// preload bitmaps.
		sparkleFrames[0] = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.spark1);
		sparkleFrames[1] = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.spark2);
		sparkleFrames[2] = BitmapFactory
				.decodeResource(wallpaperService.getResources(), R.drawable.spark3);

		// The background bitmap is static on the service, so it is decoded once and shared by
		// later engines.
		if(Animal_Face_Changer_Joke_Service.sharedBitmap == null){
			Animal_Face_Changer_Joke_Service.sharedBitmap = 
				BitmapFactory.decodeResource(wallpaperService.getResources(),
						R.drawable.frame_1);
		}

		// prepare paint
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// initialize counter to -1, so everything spawns as intended with the modulo
		frameCounter = -1;
		// Because this engine also implements OnDoubleTapListener, GestureDetector installs it as
		// the double-tap listener as well.
		gestureDetector = new GestureDetector(this);
		touchX = -1;
		touchY = -1;
		bubbleBitmap = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.waterbubble_2);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(wallpaperService.getApplicationContext());
		// Registered here and unregistered in onDestroy, so callbacks follow the engine's
		// lifetime.
		prefs.registerOnSharedPreferenceChangeListener(this);

		// load up boolean locks for those preferences. and snag the symbol preferences
		sparkleEnabled = prefs.getBoolean("sparkle", true);

		doubleTapEnabled = prefs.getBoolean("double_tap", true);
		
		wallpaperMode = prefs.getString("wq", "0");
		
		heartDirection = prefs.getString("Heart_direction", "2");
        // parseInt throws on a non-numeric stored value, which would abort onCreate.
        heartDirectionValue = Integer.parseInt(heartDirection);
		
		heartsEnabled = prefs.getBoolean("symbolheart", true);

		// Without this, the platform delivers no onTouchEvent calls to the engine.
		this.setTouchEventsEnabled(true);

	}

	public void onDestroy(){
		// removed any remaining pending callbacks
		handler.removeMessages(0);
		// stop listening for changes
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(wallpaperService.getApplicationContext());
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Each call advances the counter, spawns sprites, then locks, paints and posts one frame and
	 * queues message 0 one millisecond later. The next message is queued only in the finally block
	 * when a canvas was obtained, so a lock that yields no canvas queues nothing further from
	 * here. Other drawing exceptions are swallowed, but the frame is still posted and the next one
	 * scheduled.
	 */
	void drawFrame(){
		frameCounter ++;
		
		// wrap the counter so it never overflows.
		if (frameCounter>=10000){
			frameCounter = 0;
		}
		
		
		// spawn balloons only every other frame, else the screen
		// just becomes cluttered.
		if(heartsEnabled && (frameCounter%2 == 0 )){
		if (balloons.size()<Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount){
			// The default bitmap is decoded first and replaced when mode "0" picks another.
			Bitmap b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.ballon_5);
			if(wallpaperMode.equals("0")){
			// nextInt(4)+1 yields 1 to 4, so exactly one case runs.
			switch (random.nextInt(4)+1) {
		     case 1:
			b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.ballon_5);
			break;
		case 2:
			b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.ballon_2);
		break;
		case 3:
			b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.balloon);
		break;
		case 4:
			b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.ballon_4);
		break;
			
		}}
			FloatingParticle balloon = new FloatingParticle( b,canvasHeight,canvasWidth);
			balloons.add(balloon);
		}}
		// spawn hearts only every other frame.
				if(frameCounter % 2 == 0 ){
				if (hearts.size()<Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount){
					Bitmap b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.heart_1);
					// Outside mode "0" every heart keeps the default bitmap.
					if(wallpaperMode.equals("0")){
							switch(random.nextInt(4)+1){
							case 1:
								b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.love1);
							break;
							case 2:
								b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.love2);
							break;
							case 3:
								b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.love3);
							break;
							case 4:
								b = BitmapFactory.decodeResource(wallpaperService.getResources(), R.drawable.love4);
							break;
							}
						}
					Heart heart = new Heart( b,canvasHeight,canvasWidth);
					hearts.add(heart);
				}}
		// we want bubbles to appear rarely, else the screen
		// just becomes cluttered.
		if (frameCounter % 5 == 0) {
			if (bubbles.size()<Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount){
			// create a new lastBubble, reusing the preloaded bubble bitmap.
			lastBubble = new Bubble(bubbleBitmap,canvasHeight,canvasWidth);
			bubbles.add(lastBubble);
			}
		}
		
		if (frameCounter % 5 == 0 ){
			if (snowflakes.size()<Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount){
			Bitmap s = BitmapFactory.decodeResource(wallpaperService.getResources(), 
					R.drawable.snowflake0);
			DriftingBitmap snowflake = new DriftingBitmap(s, canvasHeight, canvasWidth);
			snowflakes.add(snowflake);
			}
		}
		
		if (frameCounter % 5 == 0 ){
			if (rains.size()<Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount){
			Bitmap r = BitmapFactory.decodeResource(wallpaperService.getResources(), 
					R.drawable.rainbig);
			RainDrop rainDrop = 
					new RainDrop(r, canvasWidth, canvasHeight);
			rains.add(rainDrop);
			}
		}
		
		Canvas tempCanvas = null;
		try {
			SurfaceHolder tempHolder = 
					this.getSurfaceHolder();
			tempCanvas = tempHolder.lockCanvas();
			// Clearing to black first covers any area the background bitmap leaves unpainted.
			tempCanvas.drawRGB(0,0,0);
			
			drawBackground(tempCanvas);
			
			SparkParticle tempSpark;
			if (sparkleEnabled){
			// The list is locked while it is walked and shrunk.
			synchronized (sparkles){
				// update and draw each sparkle
				for ( int h = 0; h < sparkles.size(); h++){
					tempSpark = (SparkParticle) sparkles.get(h);
					// compute the new stage for the sparkle particle.
					tempSpark.advance();
					// now draw in the frame for the particle's stage,
					// shifted by 10 to offset the bitmap.
					tempCanvas.drawBitmap(sparkleFrames[tempSpark.variant], tempSpark.x -10 
							, tempSpark.y -10 , paint);
					// if the particle is moving out of bounds, send it
					// back to idleSparkles.
					if (tempSpark.x <0 || tempSpark.x > canvasWidth || tempSpark.y < 0|| tempSpark.y> canvasHeight){
						idleSparkles.add((SparkParticle) sparkles.remove(h));
						// Stepping h back re-reads the element that shifted into the removed slot;
						// without it, that sparkle would skip a frame.
						h--;
					}
				}
			}}
			
			if (heartsEnabled){
				switch (heartDirectionValue) {
				case 0:
					visibleCount = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, rains.size());
					for(int bubNumber = 0; bubNumber < visibleCount; bubNumber ++) {
		            currentRain = (RainDrop) rains.get(bubNumber);
		            // Touched sprites are driven by update with the last press point instead of
		            // their own motion; the same pattern repeats in each case.
		            if (currentRain.isTouched()) {
		                currentRain.update(touchX, touchY);
		            }
		            else {
		                currentRain.move(true);
		            }
		            // draw it on canvas.
		            currentRain.draw(tempCanvas, paint);
		        }
					break;
				case 1:
					visibleCount = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, snowflakes.size());
					for(int bubNumber = 0; bubNumber < visibleCount; bubNumber ++) {
		            currentSnowflake = (DriftingBitmap) snowflakes.get(bubNumber);
		            if (currentSnowflake.isTouched()) {
		                currentSnowflake.update(touchX, touchY);
		            }
		            else {
		                currentSnowflake.move(true);
		            }
		            // draw it on canvas.
		            currentSnowflake.draw(tempCanvas, paint);
		        }
					break;
				case 2:
					visibleCount = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, bubbles.size());
					for(int bubNumber = 0; bubNumber < visibleCount; bubNumber ++) {
		            currentBubble = (Bubble) bubbles.get(bubNumber);
		            if (currentBubble.isTouched()) {
		                currentBubble.update(touchX, touchY);
		            }
		            else {
		                currentBubble.move(false);
		            }
		            // draw it on canvas.
		            currentBubble.draw(tempCanvas, paint);
		        }
		            break;
				case 3:
					visibleCount = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, hearts.size());
					for(int bubNumber = 0; bubNumber < visibleCount; bubNumber ++) {
		            Heart currentHeart = (Heart) hearts.get(bubNumber);
		            if (currentHeart.isTouched()) {
		                currentHeart.update(touchX, touchY);
		            }
		            else {
		                currentHeart.move(false);
		            }
		            // draw it on canvas.
		            currentHeart.draw(tempCanvas, paint);
		        }
					break;
				case 4:
					visibleCount = Math.min(Animal_Face_Changer_Joke_Settings_Activity.defaultBubbleCount, balloons.size());
					for(int bubNumber = 0; bubNumber < visibleCount; bubNumber ++) {
		            currentBalloon = (FloatingParticle) balloons.get(bubNumber);
		            if (currentBalloon.isTouched()) {
		                currentBalloon.update(touchX, touchY);
		            }
		            else {
		                currentBalloon.move(false);
		            }
		            // draw it on canvas.
		            currentBalloon.draw(tempCanvas, paint);
		        }
					break;
				}
			}
		} catch (Exception i){
		
		} finally {
			if ( tempCanvas != null){
				try {
					SurfaceHolder holder = 
							this.getSurfaceHolder();
					holder.unlockCanvasAndPost(tempCanvas);
					handler.sendEmptyMessageDelayed(0, 1);
				} catch (IllegalArgumentException e){
					e.printStackTrace();
				}
				
			}
			
		}
		
	}

	/**
	 * Scales the shared background to the screen on every frame. Two specific screen sizes get
	 * extra height, and the part past the canvas edge is clipped. Example: 720 by 1184 scales to
	 * 1290 pixels tall (1184 × 1.09 = 1290.56, truncated), and 540 by 888 scales to 959.
	 */
	private void drawBackground(Canvas tempCanvas){
		if (screenWidth == 720 && screenHeight == 1184){
			Bitmap scaledBackground = Bitmap.createScaledBitmap(Animal_Face_Changer_Joke_Service.sharedBitmap, 
					screenWidth, (int) (screenHeight * 1.09), true);
			tempCanvas.drawBitmap(scaledBackground, 0,
				0, paint);
		}
		else
			if (screenWidth == 540 && screenHeight == 888){
				Bitmap scaledBackground = Bitmap.createScaledBitmap(Animal_Face_Changer_Joke_Service.sharedBitmap, 
						screenWidth, (int) (screenHeight * 1.08), true);
				tempCanvas.drawBitmap(scaledBackground, 0,
					0, paint);
			}
			else
			{
				Bitmap scaledBackground = Bitmap.createScaledBitmap(Animal_Face_Changer_Joke_Service.sharedBitmap, 
						screenWidth, screenHeight, true);
				tempCanvas.drawBitmap(scaledBackground, 
						0, 0, paint);
		}
	}
	
	@SuppressLint("NewApi")
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key){
		if(key.equals("double_tap")){
			doubleTapEnabled = prefs.getBoolean(key, true);
		}
	else
		if (key.equals("symbolheart")){
			heartsEnabled = prefs.getBoolean(key, true);
		   // Empties balloons, bubbles, rains and snowflakes but keeps hearts; later frames refill
		   // bubbles, rains and snowflakes from zero, and balloons only once the flag is back on.
		   if (!heartsEnabled) {
			   balloons.removeAll(balloons);
			   bubbles.removeAll(bubbles);
			   rains.removeAll(rains);
			   snowflakes.removeAll(snowflakes);
		   } 
		}
	else if (key.equals("sparkle")){
		sparkleEnabled = prefs.getBoolean(key, true);
		if (!sparkleEnabled){
			// Only active sparkles are dropped; the idle pool keeps its entries.
			sparkles.removeAll(sparkles);
		}
	}
	else if (key.equals("Heart_direction")){
		heartDirection = prefs.getString(key, "2");
        heartDirectionValue = Integer.parseInt(heartDirection);
	}
	
	else if (key.equals("bubblenumber")){
		// A changed count resets the existing sprites in place rather than rebuilding the lists.
		reloadSprites();
	}
	else if (key.equals("wq")){
		// Only sprites spawned afterward use the new mode.
		wallpaperMode = prefs.getString(key, "0");
	}
	}
	/**
	 * Calls reset on each balloon, bubble, raindrop and snowflake; hearts are not reset.
	 */
	private void reloadSprites(){
		for (FloatingParticle b : (ArrayList<FloatingParticle>)balloons){
			b.reset();
		}
		for (Bubble b : (ArrayList<Bubble>)bubbles){
			b.reset();
		}
		for (RainDrop b : (ArrayList<RainDrop>)rains){
			b.reset();
		}
		for (DriftingBitmap b : (ArrayList<DriftingBitmap>)snowflakes){
			b.reset();
		}
}

}
