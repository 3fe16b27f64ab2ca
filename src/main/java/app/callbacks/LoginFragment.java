/*
 * Builds the log-in form from its layout, lets the fragment arguments replace the button and help
 * texts, and wires the button and the forgot-password link. The hosting activity must implement
 * ParseOnLoadingListener, which is checked on attach and kept as the base class's loading
 * listener.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ui.login.ParseLoginFragmentBase;
import com.parse.ui.login.ParseOnLoadingListener;

import app.home.ui.ScreenClickListener;
import dating.inmessage.net.R;

/**
 * Email-or-username log-in form of AngopapoLoginActivity. The log-in button is
 * ScreenClickListener kind 2 (email lookup or username log-in); "forgot password" opens
 * ResetPasswordActivity. A successful log-in returns RESULT_OK to the welcome screen.
 */
public class LoginFragment extends ParseLoginFragmentBase {

    /**
     * These views are public and set in onCreateView so that other classes can read them, such as
     * the listener that handles the log-in button. They are null until the view is created.
     */
    public View rootView;
    public EditText usernameEdit, passwordEdit;
    public Button loginButton;
    public TextView forgotPasswordText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host context fails at once with IllegalArgumentException, before the fragment
        // can report loading to it.
        if (!(context instanceof ParseOnLoadingListener)) {
            throw new IllegalArgumentException("Activity must implemement ParseOnLoadingListener");
        }
        onLoadingListener = (ParseOnLoadingListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.glue2_fragment_login, container, false);
        usernameEdit = rootView.findViewById(R.id.glue2_login_username);
        passwordEdit = rootView.findViewById(R.id.glue2_login_password);
        loginButton = rootView.findViewById(R.id.glue2_login_button);
        forgotPasswordText = rootView.findViewById(R.id.glue2_login_forgot);

        Bundle args = getArguments();
        // Each text is replaced only when its argument key holds a non-null value; otherwise the
        // layout's text stays.
        if (args != null && args.getCharSequence("AngopapoLogin.PARSE_LOGIN_BUTTON_TEXT") != null) {
            loginButton.setText(args.getCharSequence("AngopapoLogin.PARSE_LOGIN_BUTTON_TEXT"));
        }
        if (args != null && args.getCharSequence("AngopapoLogin.PARSE_LOGIN_HELP_TEXT") != null) {
            forgotPasswordText.setText(args.getCharSequence("AngopapoLogin.PARSE_LOGIN_HELP_TEXT"));
        }
        // Kind 2 makes the shared ScreenClickListener run the log-in for this fragment.
        loginButton.setOnClickListener(new ScreenClickListener(this, 2));
        forgotPasswordText.setOnClickListener(v -> startActivity(new Intent(getActivity(), ResetPasswordActivity.class)));
        return rootView;
    }

    /** The user is signed in: the log-in screen closes with RESULT_OK. */
    public void onLoginSuccess() {
        // getActivity is null once the fragment is detached, for instance when the log-in ends
        // after the screen has closed; nothing happens then.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
