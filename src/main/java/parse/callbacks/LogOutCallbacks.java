/*
 * Reports a sign-out outcome on the account screen that owns the callback. The loading indicator
 * is hidden in both branches. Success shows the sign-out message and opens the welcome screen;
 * failure shows a generic error.
 */
package parse.callbacks;

import android.app.Activity;

import callbacks.AccountLogOutCallback;

import com.parse.LogOutCallback;
import com.parse.ParseException;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;

import app.handlers.AppUtils;

import java.util.Objects;

public final class LogOutCallbacks {
  // Handles the result of signing out from the account screen.
  public static void handleLogOut(LogOutCallback callback, Throwable t) {
    ParseException e = (ParseException) t;
    // The callback must be an AccountLogOutCallback whose owner is an AccountActivity, or these
    // casts throw ClassCastException.
    Activity activity = ((AccountActivity) ((AccountLogOutCallback) callback).owner);
    Objects.requireNonNull(activity);
    if (e == null) {
      AppUtils.hideLoading(activity);
      AppUtils.showMessage(activity, activity.getString(R.string.profile_account_signout_success), false);
      AppUtils.openActivity(activity, WelcomeActivity.class);
    } else {
      AppUtils.hideLoading(activity);
      AppUtils.showMessage(activity, activity.getString(R.string.error_ocurred), true);
    }
  }
}
