/*
 * Keyboard action listener for the phone login code field: pressing Done makes the activity verify
 * the entered code. It returns false, so the action is not consumed and the default editor
 * handling still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dating.inmessage.net.auth.PhoneLoginActivity;

public final class PhoneLoginNextListener implements TextView.OnEditorActionListener {

    public final PhoneLoginActivity activity;

    public PhoneLoginNextListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        PhoneLoginActivity activity = this.activity;
        if (id == EditorInfo.IME_ACTION_DONE) {
            activity.verifyEnteredCode();
        }

        // Returning false leaves the action unconsumed, so the normal IME handling still runs.
        return false;
    }

}
