package app.callbacks;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import dating.inmessage.net.auth.PhoneLoginActivity;

/**
 * Handles the result of a phone-code login. Only the exception decides the outcome; the returned
 * user is never inspected.
 */
public final class PhoneLoginCallback implements LogInCallback {

    public final PhoneLoginActivity activity; // <!----- Esta actividad la inicializo mediante un constructor y la uso para ejecutar metodos

    public PhoneLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void done(ParseUser parseUser, ParseException e) {
        PhoneLoginActivity phoneLoginActivity = this.activity;
        // Any ParseException, whatever its code, goes to the verification error path.
        if (e == null) {
            // Todo bien, entra de la forma normal
            phoneLoginActivity.saveUserAndGoHome(); // ESTE NO TIENE PARAMTROS
        } else {
            phoneLoginActivity.showVerificationError(); // ESTE NO TIENE PARAMETROS
        }
    }

}
