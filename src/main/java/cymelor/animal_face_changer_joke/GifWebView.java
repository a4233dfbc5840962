package cymelor.animal_face_changer_joke;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that plays the animated help asset; callers load the asset's URL.
 */
public class GifWebView extends WebView {

	/**
	 * The two-argument constructor is the one used when the view is inflated from a layout.
	 */
	public GifWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
