/*
 * Click handler that opens MainPageActivity from the camera screen with an explicit intent built
 * on the application context, without calling finish on the camera screen.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenMainPageClickListener2 implements OnClickListener {
    final CamerabuttonActivity activity;

    OpenMainPageClickListener2(CamerabuttonActivity camerabuttonActivity) {
        this.activity = camerabuttonActivity;
    }

    @Override
    public void onClick(View v) {
        Intent mainactivity = new Intent(this.activity.getApplicationContext(), MainPageActivity.class);
        this.activity.startActivity(mainactivity);
    }
}
