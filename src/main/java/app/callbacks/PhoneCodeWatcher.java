/*
 * Watches the phone login code field. When the text reaches six characters, it shows a verifying
 * dialog that cannot be cancelled and asks the activity to verify the code.
 */
package app.callbacks;

import android.text.Editable;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.PhoneLoginActivity;

import app.click.SearchTextWatcher;

public class PhoneCodeWatcher extends SearchTextWatcher {
    public final PhoneLoginActivity activity;

    public PhoneCodeWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // El código se verifica en cuanto tiene 6 caracteres
        if (s.length()==6) {
            PhoneLoginActivity phoneLoginActivity=activity;
            String loadingMessage = phoneLoginActivity.getString(R.string.verifying);
            // The dialog is skipped if it is already showing or the activity is finishing, but
            // verification still runs.
            if (!phoneLoginActivity.progressDialog.isShowing() && !phoneLoginActivity.isFinishing()) {
                phoneLoginActivity.progressDialog.setMessage(loadingMessage);
                phoneLoginActivity.progressDialog.setCancelable(false);
                phoneLoginActivity.progressDialog.show();
            }
            // Este metodo no tiene parametro alguno
            this.activity.verifyEnteredCode();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}

}
