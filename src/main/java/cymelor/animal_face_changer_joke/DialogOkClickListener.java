/*
 * Handles the OK button of the help dialog built by HelpDialogClickListener; onClick runs nothing
 * itself, and AlertDialog dismisses the dialog after the click.
 */
package cymelor.animal_face_changer_joke;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
	final HelpDialogClickListener	helpDialogListener;

	DialogOkClickListener(final HelpDialogClickListener listener) {
		this.helpDialogListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
