/*
 * Hands the composed picture to the live wallpaper service and asks the system to apply it. The
 * picture travels through a static field on the service rather than in the intent. The intent
 * differs by platform version: newer versions open the preview for this app's own service
 * directly, while older ones open the general chooser and also show a custom toast layout.
 */
package cymelor.animal_face_changer_joke;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build.VERSION;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

class SetWallpaperClickListener2 implements OnClickListener {
    final CamImage_save activity;

    SetWallpaperClickListener2(CamImage_save camImage_save) {
        this.activity = camImage_save;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View v) {
        // Buttons are hidden for the duration of the handler and restored at the end.
        this.activity.saveButton.setVisibility(View.GONE);
        this.activity.sendButton.setVisibility(View.GONE);
        this.activity.wallButton.setVisibility(View.GONE);
        this.activity.backButton.setVisibility(View.GONE);
        // Set before the intent is launched so the picture is already in place when the picker
        // starts.
        Animal_Face_Changer_Joke_Service.sharedBitmap = CamerabuttonActivity.capturedBitmap;
        Intent intent = new Intent();
        // Greater than 15 means API level 16 and up, where the change-live-wallpaper action with a
        // component extra naming the service is used.
        if (VERSION.SDK_INT > 15) {
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            String packageName = Animal_Face_Changer_Joke_Service.class.getPackage().getName();
            String className = Animal_Face_Changer_Joke_Service.class.getCanonicalName();
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(packageName, className));
        } else {
            intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
            View layout = this.activity.getLayoutInflater().inflate(R.layout.photo_toast, (ViewGroup) this.activity.findViewById(R.id.custom_toast_layout));
            Toast toast = new Toast(this.activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(layout);
            toast.show();
        }
        // startActivityForResult returns at once, so the success toast and the restored buttons
        // appear right away, before the user has confirmed anything in the picker.
        this.activity.startActivityForResult(intent, 0);
        Toast.makeText(this.activity.getApplicationContext(), "Image set as wallpaper", Toast.LENGTH_SHORT).show();
        this.activity.saveButton.setVisibility(View.VISIBLE);
        this.activity.sendButton.setVisibility(View.VISIBLE);
        this.activity.wallButton.setVisibility(View.VISIBLE);
        this.activity.backButton.setVisibility(View.VISIBLE);
    }
}
