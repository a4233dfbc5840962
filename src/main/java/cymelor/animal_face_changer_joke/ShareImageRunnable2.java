/*
 * Carries out the share after its listener has hidden the buttons; the task runs later on the
 * layout's message queue, so the capture comes after the hide. It renders saveLayout to a bitmap,
 * stores it in MediaStore, offers it through a share chooser and then shows the buttons again.
 */
package cymelor.animal_face_changer_joke;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.Toast;

class ShareImageRunnable2 implements Runnable {
    /**
     * Holds the click listener, whose own activity field leads to the save screen; hence the
     * activity.activity chain below.
     */
    final ShareImageClickListener activity;

    ShareImageRunnable2(ShareImageClickListener shareImageClickListener) {
        this.activity = shareImageClickListener;
    }

    @Override
    public void run() {
        this.activity.activity.bitmap = GallerybuttonActivity.captureView(this.activity.activity.saveLayout);
        // A null capture skips sharing without any message; the buttons still come back below.
        if (this.activity.activity.bitmap != null) {
            try {
                // insertImage writes to MediaStore and returns a URI string. On any failure here or
                // later, no chooser is shown and the user is told.
                Uri bitmapUri = Uri.parse(Media.insertImage(this.activity.activity.getContentResolver(), this.activity.activity.bitmap, "Animal Face Changer Joke", null));
                Intent share = new Intent("android.intent.action.SEND");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("image/png");
                share.putExtra("android.intent.extra.SUBJECT", "You will definitely have Good Images");
                share.putExtra("android.intent.extra.STREAM", bitmapUri);
                this.activity.activity.startActivity(Intent.createChooser(share, "Send Image via"));
            } catch (Exception e) {
                Toast.makeText(this.activity.activity, "Image sharing fail.", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after a share, after a failure caught above, or after a null capture, so the
        // buttons reappear in every case.
        this.activity.activity.saveButton.setVisibility(View.VISIBLE);
        this.activity.activity.sendButton.setVisibility(View.VISIBLE);
        this.activity.activity.wallButton.setVisibility(View.VISIBLE);
        this.activity.activity.backButton.setVisibility(View.VISIBLE);
    }
}
