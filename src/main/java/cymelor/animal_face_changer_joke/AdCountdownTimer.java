/*
 * Tracks a countdown in the static MainPageActivity.flagShown: each tick sets it false, and the
 * finish sets it true.
 */
package cymelor.animal_face_changer_joke;

import android.os.CountDownTimer;

class AdCountdownTimer extends CountDownTimer {
    final MainPageActivity activity;

    AdCountdownTimer(MainPageActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs only once the full millisInFuture has passed, not after cancel().
        MainPageActivity.flagShown = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MainPageActivity.flagShown = false;
    }
}
