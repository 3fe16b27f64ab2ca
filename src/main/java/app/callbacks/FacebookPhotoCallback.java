/*
 * After a Parse save completes, reads the profile picture URL from the stored JSON and starts the
 * activity's PhotoDownloadTask with it, whatever the save outcome.
 */
package app.callbacks;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.auth.WelcomeActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.User;

public final class FacebookPhotoCallback implements
        SaveCallback {
    public final WelcomeActivity activity;
    public final JSONObject json;

    public FacebookPhotoCallback(WelcomeActivity activity, User user, JSONObject json) {
        super();
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void done(ParseException e) {
        WelcomeActivity thisActivity = this.activity;
        JSONObject dataObject = this.json;
        Objects.requireNonNull(thisActivity);

        // A failure is only logged, and the flow carries on to the photo download.
        if (e != null) {
            Log.d("Dateyou", "Failed to save Facebook data to Server");
        }

        Log.d("Dateyou", "Saved Facebook InstagramData to Server");

        try {
            // Reads the path picture.data.url. If any key is missing, the exception is printed and
            // photoUrl keeps its prior value, which is still passed to the task.
            thisActivity.photoUrl = dataObject.getJSONObject("picture").getJSONObject("data").getString("url");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // The task is an inner class, so it is created on the activity instance. It gets no
        // execute arguments because the URL goes to its constructor.
        thisActivity.new PhotoDownloadTask(thisActivity.photoUrl).execute(new String[0]);
        Log.d("Dateyou", "url: " + thisActivity.photoUrl);
    }
}
