/*
 * Click handler that opens the app's store listing. It parses a fixed store URL into an
 * ACTION_VIEW intent and starts it from the MainPageActivity, so the system picks an app able to
 * show that page.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PlayStoreLinkListener implements View.OnClickListener {
    final MainPageActivity activity;

    PlayStoreLinkListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void openStorePage() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=s.cymelor.animal_face_changer_joke");
        Intent intentStore = new Intent(Intent.ACTION_VIEW);
        intentStore.setData(uri);
        activity.startActivity(intentStore);
    }

    @Override
    public void onClick(View view) {
        openStorePage();
    }
}
