package app.auth;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

import app.handlers.AppUtils;
import dating.inmessage.net.R;

/**
 * The password-reset email of the account screen was requested (kind 5): the loading ends and the
 * user is told whether the email went out.
 */
public final class PasswordResetCallback implements RequestPasswordResetCallback {
    public final Activity activity;
    public final int kind;

    public PasswordResetCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void done(ParseException e) {
        AppUtils.hideLoading(activity);
        if (e == null) {
            AppUtils.showMessage(activity, activity.getString(R.string.com_parse_ui_login_help_email_sent), false);
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.com_parse_ui_login_help_submit_failed_unknown), true);
        }
    }
}
