package callbacks;

import com.parse.LogOutCallback;
import com.parse.ParseException;

import android.app.Activity;
import parse.callbacks.LogOutCallbacks;

/**
 * Sign-out result of the account screen; LogOutCallbacks.handleLogOut shows it and opens the
 * welcome screen on success.
 */
public final class AccountLogOutCallback implements LogOutCallback {

    public final Activity owner;
    public final int kind;

    public AccountLogOutCallback(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void done(ParseException e) {
        LogOutCallbacks.handleLogOut(this, e);
    }
}
