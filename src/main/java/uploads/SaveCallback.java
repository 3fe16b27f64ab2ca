package uploads;

import com.parse.ParseException;
import com.parse.ParseFile;

import java.util.ArrayList;

import app.handlers.AppUtils;
import app.model.User;
import dating.inmessage.net.R;
import dating.inmessage.net.home.uploads.UploadsActivity;

/**
 * One photo of the uploads screen has reached the server (TaskRunnable kind 3): it is added to the
 * user's "photos" and the user saved; then the screen closes. A failure is shown.
 */
public class SaveCallback implements com.parse.SaveCallback {

    public final UploadsActivity activity;
    public final ArrayList<ParseFile> files;

    public SaveCallback(UploadsActivity activity, ArrayList<ParseFile> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void done(ParseException e) {
        if (e != null) {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
            return;
        }
        User user = User.getCurrent();
        user.addAllUnique("photos", files);
        user.saveInBackground(saveError -> {
            AppUtils.hideLoading(activity);
            if (saveError == null) {
                activity.finish();
            } else {
                AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
            }
        });
    }
}
