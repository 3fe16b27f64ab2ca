/*
 * Click handler that cancels the center sheet dialog and opens ReportBlockActivity for the stored
 * user.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.modules.centersheet.CenterSheetDialog;

import app.model.User;

public final class ReportUserClickListener implements View.OnClickListener {

    public final CenterSheetDialog dialog;
    public final Activity activity;
    public final User user;

    public ReportUserClickListener(CenterSheetDialog dialog, Activity activity, User user) {
        this.dialog = dialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        Intent reportIntent = new Intent(activity, ReportBlockActivity.class);
        // The user is passed in the Intent as the userObject extra, which requires User to be
        // Parcelable or Serializable.
        reportIntent.putExtra("userObject", user);
        activity.startActivity(reportIntent);
    }
}
