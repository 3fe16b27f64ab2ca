/*
 * Handles the result of a lookup for an existing report and decides whether to create one. A found
 * object means a report already exists: with block set the flow goes straight to blocking,
 * otherwise loading is hidden and an already-reported message is shown. OBJECT_NOT_FOUND leads to
 * saving a new Report whose result goes to ReportSaveCallback with the same block flag; any other
 * error hides loading and shows its message.
 */
package listeners;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.ReportBlockActivity;

import app.handlers.AppUtils;
import app.model.Report;

public final class ReportCheckCallback implements GetCallback<ParseObject> {

    private final ReportBlockActivity activity;
    private final boolean block;
    private final String reportType;

    public ReportCheckCallback(ReportBlockActivity activity, boolean block, String reportType) {

        this.activity = activity;
        this.block = block;
        this.reportType = reportType;
    }

    @Override
    public final void done(ParseObject object, ParseException e) {
        // Loading is hidden only on the branches where this flow stops; the block and save
        // branches leave it to the next step.
        if (e == null) {
            // A report for this user already exists
            if (block) {
                activity.blockUser();
            } else {
                AppUtils.hideLoading(activity);
                AppUtils.showMessage(activity, activity.getString(R.string.already_reported), true);
            }
        } else if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            // The report links the activity's currentUser as author and reportedUser as target,
            // with the chosen type string.
            ParseObject report = new Report();
            report.put("from_author", activity.currentUser);
            report.put("to_author", activity.reportedUser);
            report.put("report_type", reportType);
            report.saveInBackground(new ReportSaveCallback(activity, block));
        } else {
            AppUtils.hideLoading(activity);
            AppUtils.showMessage(activity, e.getMessage(), true);
        }
    }
}
