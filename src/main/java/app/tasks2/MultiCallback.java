/*
 * Routes callbacks from several libraries through one class holding a single untyped target, which
 * each method casts to the type it needs. The constructor argument must therefore match the one
 * callback that will be invoked, or the cast fails. The callbacks store profile data from a Graph
 * response on the current user, group cursor rows into sets keyed by a long, update a
 * password-reset screen, pass one value or error to a downstream observer, and chain two fetch
 * tasks.
 */
package app.tasks2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;

import app.callbacks.ActionSaveCallback;
import app.callbacks.ResetPasswordActivity;
import app.model.AutoMessages;
import app.model.User;

import app.fragments.FacebookFragment;

import dating.inmessage.net.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class MultiCallback implements EventStore.DbFunction,
        com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.SuccessContinuation,
        RequestPasswordResetCallback,
        AutoMessages.AutoMessageListener,
        com.facebook.GraphRequest.GraphJSONObjectCallback
{
    public final Object callbackTarget;

    public MultiCallback(Object callbackTarget) {
        this.callbackTarget = callbackTarget;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, com.facebook.GraphResponse graphResponse) {
        final FacebookFragment fragment = (FacebookFragment) callbackTarget;
        final User u = (User) ParseUser.getCurrentUser();
        // The JSON fields are only copied when both the response and a logged-in user exist.
        if (jsonObject != null && u != null) {

            final String userId = jsonObject.optString("id");
            // optString returns an empty string for a missing key, so the length check skips
            // absent ids.
            if (userId.length() > 0) {
                u.setFbId(jsonObject.optString("id"));
                Log.d(
                        "Dateyou",
                        "Facebook id: " + jsonObject.optString("id")
                );
            }

            final String link = jsonObject.optString("link");
            if (link.length() > 0) {
                final String fbLink = jsonObject.optString("link");
                if (fbLink == null) {
                    u.remove("fbLink");
                } else {
                    u.put("fbLink", fbLink);
                }
                Log.d(
                        "Dateyou",
                        "Facebook link: " + jsonObject.optString("link")
                );
            } else {
                Log.d("Dateyou", "Facebook no LINK");
            }
        }
        // The save runs whenever a user exists, even if the Graph response carried no data.
        if (u != null) {
            u.saveInBackground(new ActionSaveCallback(fragment, 2));
        }
    }

    @Override
    public Object apply(Object __) {
        Map snap = (Map) callbackTarget;

        final Cursor cursor = (Cursor) __;
        // Rows are grouped by their first column; the first row for a given value creates its set.
        // For example, rows with values 3, 3 and 5 leave two map entries, holding two records and
        // one record.
        while (cursor.moveToNext()) {
            long attemptNum = cursor.getLong(0);
            Set set = (Set) snap.get(attemptNum);
            if (set == null) {
                set = new HashSet();
                snap.put(attemptNum, set);
            }
            set.add(new EventStore.EventRecord(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void done(ParseException e) {
        final ResetPasswordActivity activity =
                (ResetPasswordActivity) callbackTarget;

        /* only interested in this event when the Fragment is still active */
        if (!activity.isActivityDestroyed()) {
            // The loading state is cleared whether the reset request succeeded or failed.
            activity.loadingFinish();

            if (e == null) {
                activity.messageText.setText(R.string.com_parse_ui_login_help_email_sent);
                activity.emailField.setVisibility(View.INVISIBLE);
                activity.submitButton.setText(R.string.com_parse_ui_login_help_login_again_button_label);
                // Marks that the email was sent, alongside the button label that now offers to log
                // in again.
                activity.emailSent = true;
            } else {
                activity.debugLog(
                        activity.getString(
                                R.string.com_parse_ui_login_warning_password_reset_failed
                        ) + e.toString()
                );

                // Only these two error codes get the invalid-email toast; every other failure
                // shows the generic message.
                if (e.getCode() == ParseException.EMAIL_NOT_FOUND
                        || e.getCode() == ParseException.INVALID_EMAIL_ADDRESS) {
                    activity.showToast(R.string.com_parse_ui_invalid_email_toast);
                } else {
                    activity.showToast(R.string.com_parse_ui_login_help_submit_failed_unknown);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object __) {
        final kj.c_2.a_2 up = (kj.c_2.a_2) callbackTarget;

        if (up.get() == ej.b_2.DISPOSED) {
            up.a();
            return;
        }
        // Swapping in the disposed marker lets only one delivery go through: if the previous value
        // was already the marker, the value is dropped.
        aj.b_2 toUnsubscribe = (aj.b_2) up.getAndSet(ej.b_2.DISPOSED);
        if (toUnsubscribe == ej.b_2.DISPOSED) {
            up.a();
            return;
        }

        try {
            // A null value is turned into an error for the downstream observer instead of being
            // passed on.
            if (__ == null) {
                Throwable error =
                        new NullPointerException(
                                "onSuccess called with null. "
                                        + "Null values are generally not allowed in 2.x operators and sources."
                        );
                up.v.onError(error);
            } else {
                up.v.onSuccess(__);
            }
        } finally {
            // Running this in finally means the previous value's e() call happens even if the
            // downstream callback throws.
            if (toUnsubscribe != null) {
                toUnsubscribe.e();
            }
        }
        up.a();
    }

    @Override
    public final com.google.android.gms.tasks.Task then(
            final Object __
    ) {
        final ed.a_2 task =
                (ed.a_2) callbackTarget;
        com.google.android.gms.tasks.Task<fd.d_2> appTask = task.c.b();
        com.google.android.gms.tasks.Task<fd.d_2> platformTask = task.d.b();
        // The two fetches start at once, and the continuation runs on task.b only after both have
        // completed; it receives both tasks so it can read their results.
        return com.google.android.gms.tasks.Tasks.whenAll(appTask, platformTask)
                .continueWithTask(task.b, new oc.q(task, appTask, platformTask));
    }
}
