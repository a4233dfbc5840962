/*
 * Opens a help dialog whose content is a GifWebView sized to wrap its content, with an OK button
 * handled by DialogOkClickListener.
 */
package cymelor.animal_face_changer_joke;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

class HelpDialogClickListener implements View.OnClickListener {
	final GallerybuttonActivity activity;
	HelpDialogClickListener(final GallerybuttonActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity);

		GifWebView gifView = new GifWebView(this.activity, null);
		gifView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		builder.setPositiveButton("OK",	new DialogOkClickListener(this));

		builder.setView(gifView);
		AlertDialog dialog = builder.create();
		dialog.show();
		// The GIF asset is loaded after show(), into the view already placed in the dialog.
		gifView.loadUrl("file:///android_asset/gif.gif");
	}
}
