package dating.inmessage.net.authUtils;

import androidx.fragment.app.Fragment;

import app.callbacks.SignupFragment;

/**
 * Email sign-up: the sign-in host screen with SignupFragment, which gets this screen's extras (the
 * ParseLoginConfig bundle) as its arguments. Opened for a result after the gender pick on the
 * welcome screen; a finished sign-up returns RESULT_OK.
 */
public class AngopapoSignupActivity extends AngopapoLoginActivity {

    @Override
    protected Fragment newFragment() {
        return new SignupFragment();
    }
}
