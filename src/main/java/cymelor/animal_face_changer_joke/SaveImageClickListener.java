/*
 * Save-button handler for CamImage_save. It may show the shared interstitial ad, hides the four
 * action buttons, stores CamerabuttonActivity's captured bitmap through ImageStore, confirms with
 * a toast and closes the screen.
 */
package cymelor.animal_face_changer_joke;

import android.view.View;
import android.widget.Toast;

class SaveImageClickListener implements View.OnClickListener {
    final CamImage_save activity;

    SaveImageClickListener(CamImage_save activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The ad is shown when flagShown is false and pressCount is 0, or when flagShown is true
        // and pressCount is positive, and only if the ad has finished loading. Neither value is
        // changed here.
        boolean isFirstPress = !MainPageActivity.flagShown && MainPageActivity.pressCount == 0;
        boolean shouldShowAd = MainPageActivity.flagShown && MainPageActivity.pressCount > 0;

        if (isFirstPress || shouldShowAd) {
            if (MainPageActivity.interstitial.isLoaded()) {
                MainPageActivity.interstitial.show();
            }
        }

        activity.saveButton.setVisibility(View.GONE);
        activity.sendButton.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.wallButton.setVisibility(View.GONE);
        
        ImageStore.instance.saveBitmap(activity.getApplicationContext(), CamerabuttonActivity.capturedBitmap);
        Toast.makeText(activity.getApplicationContext(), "Image is saved to My Photos", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
