/*
 * Finishes the report flow once a new report is saved. With block set it moves on to blocking;
 * otherwise it hides loading, confirms the report and closes the activity. A save error hides
 * loading and shows a generic error.
 */
package listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.ReportBlockActivity;

import app.handlers.AppUtils;

public final class ReportSaveCallback implements SaveCallback {

    private final ReportBlockActivity activity;
    private final boolean block;

    public ReportSaveCallback(ReportBlockActivity activity, boolean block) {

        this.activity = activity;
        this.block = block;
    }

    @Override
    public final void done(ParseException e) {
        // The activity is finished only on the report-only success path, so a failed save leaves
        // the screen open.
        if (e == null) {
            if (block) {
                activity.blockUser();
            } else {
                AppUtils.hideLoading(activity);
                AppUtils.showMessage(activity, activity.getString(R.string.user_reported), false);
                activity.finish();
            }
        } else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
