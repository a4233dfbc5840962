/*
 * Finishes the settings activity when it receives a message whose what is 0; messages with any
 * other what are ignored.
 */
package cymelor.animal_face_changer_joke;

import android.os.Handler;
import android.os.Message;

class SettingsFinishHandler extends Handler {
	final Animal_Face_Changer_Joke_Settings_Activity activity;

	SettingsFinishHandler(
			final Animal_Face_Changer_Joke_Settings_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			this.activity.finish();
			break;
		}
	}
}
