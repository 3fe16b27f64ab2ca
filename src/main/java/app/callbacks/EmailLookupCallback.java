/*
 * Receives the result of a user lookup by email and turns it into a real login. When a user is
 * found, it logs in with that user's username and the password captured when the lookup began, and
 * EmailLogInCallback handles the result. When no user comes back, it ends loading and reports by
 * Parse error code: a field error on the username for OBJECT_NOT_FOUND, or an indefinite snackbar
 * for network or other failures.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import dating.inmessage.net.R;

public final class EmailLookupCallback implements GetCallback<ParseUser> {

    public final LoginFragment owner;
    /**
     * Held from the moment the lookup was started, because the lookup result carries only the user
     * and not what was typed.
     */
    public final String password;

    public EmailLookupCallback(LoginFragment owner, String password) {
        this.owner = owner;
        this.password = password;
    }

    @Override
    public final void done(ParseUser parseObject, ParseException e) {
        LoginFragment fragment = owner;
        String pass = password;
        ParseUser user = (ParseUser) parseObject;

        if (user == null) {
            Log.d("score", "The getFirst request failed.");
            fragment.loadingFinish();
            // This branch reads e.getCode() directly, so it relies on Parse passing an exception
            // whenever the user is null.
            if (e.getCode() == ParseException.OBJECT_NOT_FOUND) {
                fragment.usernameEdit.setError(fragment.getString(R.string.login_verify));
            } else if (e.getCode() == ParseException.CONNECTION_FAILED) {
                // closeListener's onClick does nothing, so tapping the action only lets the
                // snackbar dismiss itself, the same as DismissClickListener.
                Snackbar snackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login_ok, SnackbarClickListener.closeListener);
                snackbar.setActionTextColor(-1);
                snackbar.show();
            } else if (e.getCode() == ParseException.TIMEOUT) {
                Snackbar snackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail_internet, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login_ok, DismissClickListener.instance);
                snackbar.setActionTextColor(-1);
                snackbar.show();
            } else {
                Snackbar snackbar = Snackbar.make(fragment.rootView, R.string.login_email_fail, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login_ok, DismissClickListener.instance);
                snackbar.setActionTextColor(-1);
                snackbar.show();
            }
        } else {
            // Parse logs in by username, so the stored username replaces the email the user typed;
            // the same fragment receives the outcome.
            ParseUser.logInInBackground(user.getUsername(), pass, new EmailLogInCallback(fragment));
        }

    }

}
