package cymelor.animal_face_changer_joke;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows a dialog that plays an animated help asset inside a web view.
 */
class HelpDialogClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;
	HelpDialogClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity);

		GifWebView adContainer = new GifWebView(this.activity, null);
		adContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		builder.setPositiveButton("OK",	new DialogOkClickListener(this));

		builder.setView(adContainer);
		AlertDialog dialog = builder.create();
		dialog.show();
		// The asset is loaded after show so the view is attached to the dialog.
		adContainer.loadUrl("file:///android_asset/gif.gif");
	}
}
