package app.media;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

/**
 * Camera capture of the chat: the activity that starts the capture and the file Uri the photo is
 * written to (ProfileClickListener kind 0 sets it before the camera starts).
 */
public class CameraHelper {

    public Activity activity;
    public Uri photoUri;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /** The capture could not start. */
    public void onError(String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
