/*
 * Handles the result of a Parse login made directly with a username. On success it stops loading
 * and reports success to the fragment. On failure it stops loading, logs, selects and focuses the
 * password field, and reacts to the Parse error code. Unlike the email path, it has no
 * destroyed-activity check, and it separates a wrong username and password pair (flagged on the
 * username field) from a missing password (flagged on the password field).
 */
package app.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import dating.inmessage.net.R;

public final class UsernameLogInCallback implements LogInCallback {

    public final LoginFragment owner;

    public UsernameLogInCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void done(ParseUser parseUser, ParseException e) {
        LoginFragment fragment = owner;

        if (parseUser != null) {
            fragment.loadingFinish();
            fragment.onLoginSuccess();
            fragment.debugLog("user != null");

        } else {

            // Loading ends before any error check, so the spinner stops even when e is null; in
            // that case only the log line follows.
            fragment.loadingFinish();

            fragment.debugLog("user == null");

            if (e != null) {
                fragment.debugLog(fragment.getString(R.string.com_parse_ui_login_warning_parse_login_failed) + e.toString());
                fragment.passwordEdit.selectAll();
                fragment.passwordEdit.requestFocus();
                // OBJECT_NOT_FOUND flags the username field, PASSWORD_MISSING flags the password
                // field, CONNECTION_FAILED and TIMEOUT share the internet-failure snackbar, and
                // any other code gets the generic failure snackbar.
                if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                    fragment.usernameEdit.setError(fragment.getString(R.string.login_verify_username_password));
                } else if (e.getCode() == ParseException.PASSWORD_MISSING) {
                    fragment.passwordEdit.setError(fragment.getString(R.string.login_verify_password));
                } else if (e.getCode() == ParseException.CONNECTION_FAILED) {
                    Snackbar snackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.login_ok, DismissClickListener.instance);
                    snackbar.setActionTextColor(-1);
                    snackbar.show();
                } else if (e.getCode() == ParseException.TIMEOUT) {
                    Snackbar snackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.login_ok, DismissClickListener.instance);
                    snackbar.setActionTextColor(-1);
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.login_ok, SnackbarClickListener.closeListener);
                    snackbar.setActionTextColor(-1);
                    snackbar.show();
                }
            }
        }

    }

}
