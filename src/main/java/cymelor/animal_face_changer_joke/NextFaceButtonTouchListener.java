/*
 * Gives the camera screen's next-face button press feedback: a dimColor tint on ACTION_DOWN and
 * transparentGray on ACTION_UP; other actions leave the tint unchanged.
 */
package cymelor.animal_face_changer_joke;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class NextFaceButtonTouchListener implements OnTouchListener {
final CamerabuttonActivity a;
NextFaceButtonTouchListener(CamerabuttonActivity x) {
	a = x;
}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			a.nextFaceButton.setColorFilter(CamerabuttonActivity.dimColor);
			
		}
		else if (event.getAction()== MotionEvent.ACTION_UP){
			a.nextFaceButton.setColorFilter(CamerabuttonActivity.transparentGray);
		}
		
		// False keeps the touch unconsumed, so the click still fires.
		return false;
	}

}
