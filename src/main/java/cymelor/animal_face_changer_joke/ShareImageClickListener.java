package cymelor.animal_face_changer_joke;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Share handler: may show an interstitial ad, hides the buttons, then defers the capture to a
 * posted runnable.
 */
class ShareImageClickListener implements OnClickListener {
    final CamImage_save activity;

    ShareImageClickListener(CamImage_save camImage_save) {
        this.activity = camImage_save;
    }

    @Override
    public void onClick(View v) {
        // The ad shows only when flagShown and pressCount agree, meaning both unset or both set.
        // isLoaded() is checked before show() is called.
        if ((!MainPageActivity.flagShown && MainPageActivity.pressCount == 0) || (MainPageActivity.flagShown && MainPageActivity.pressCount > 0)) {
            if (MainPageActivity.interstitial.isLoaded()) {
                MainPageActivity.interstitial.show();
            }
        }
        this.activity.saveButton.setVisibility(View.GONE);
        this.activity.sendButton.setVisibility(View.GONE);
        this.activity.backButton.setVisibility(View.GONE);
        this.activity.wallButton.setVisibility(View.GONE);
        // The capture is posted so it runs after the hidden buttons have been laid out, which
        // keeps them out of the shared image.
        this.activity.saveLayout.post(new ShareImageRunnable2(this));
    }
}
