package dating.inmessage.net.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import java.util.ArrayList;

import app.callbacks.UserSaveCallback;
import app.click.ActionClickListener2;
import app.click.OptionClickListener;
import app.click.ProfileClickListener;
import app.handlers.AppUtils;
import app.handlers.PhotoDownload;
import app.home.ui.ScreenClickListener;
import dating.inmessage.net.R;
import dating.inmessage.net.app.DispatchActivity;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * First screen for anyone not signed in. Signing up starts with the gender pick (the listeners
 * save it and slide the content out before the sign-up screen opens); logging in opens the login
 * choice sheet (phone, Google, email); Facebook logs in directly.
 */
public class WelcomeActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public static final int REQUEST_CODE = 0;

    public View rootView;
    public View contentView;
    public View animatedView;
    public View welcomeButtons;
    public View genderLayout;
    public View dividerView;
    public Button facebookButton, emailButton, loginButton, signUpButton;
    public Button maleButton, femaleButton;
    public ProgressBar progressBar;
    public BottomSheetDialog loginSheet;
    /** Profile photo of a new Facebook or Google account, downloaded by PhotoDownloadTask. */
    public String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        rootView = findViewById(R.id.welcome_root);
        contentView = findViewById(R.id.welcome_content);
        animatedView = contentView;
        welcomeButtons = findViewById(R.id.welcome_buttons);
        genderLayout = findViewById(R.id.gender_layout);
        dividerView = findViewById(R.id.divider);
        facebookButton = findViewById(R.id.facebook_login);
        emailButton = findViewById(R.id.email_signup);
        loginButton = findViewById(R.id.login_button);
        signUpButton = findViewById(R.id.signup_button);
        maleButton = findViewById(R.id.gender_male);
        femaleButton = findViewById(R.id.gender_female);
        progressBar = findViewById(R.id.progress_bar);

        facebookButton.setOnClickListener(new ScreenClickListener(this, 3));
        loginButton.setOnClickListener(new ActionClickListener2(this, 1));
        emailButton.setOnClickListener(v -> showGenderPick(true));
        signUpButton.setOnClickListener(v -> showGenderPick(true));
        maleButton.setOnClickListener(new OptionClickListener(this, 1));
        femaleButton.setOnClickListener(new ProfileClickListener(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the sign-up screen: the content slid out, so show it again.
        contentView.clearAnimation();
        animatedView.setVisibility(View.VISIBLE);
    }

    /** Sign-up asks for the gender first; false goes back to the welcome buttons. */
    public void showGenderPick(boolean show) {
        genderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        welcomeButtons.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (genderLayout.getVisibility() == View.VISIBLE) {
            showGenderPick(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The email log-in and sign-up screens come back here signed in.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && ParseUser.getCurrentUser() != null) {
            onLoginComplete();
        }
    }

    /** A Facebook log-in failed: the entry buttons come back. */
    public void onFacebookLoginFailed() {
        progressBar.setVisibility(View.GONE);
        facebookButton.setEnabled(true);
        facebookButton.setVisibility(View.VISIBLE);
        emailButton.setEnabled(true);
        emailButton.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
        signUpButton.setEnabled(true);
    }

    /**
     * The user is signed in: link this device's installation to the user, subscribe to the
     * "global" channel and start the app; a user not linked with Facebook is first offered the
     * link (FacebookLink goes on into the app itself).
     */
    public void onLoginComplete() {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            installation.put("user", user);
            installation.saveInBackground();
            user.put("installation", installation);
            user.saveInBackground();
            ParsePush.subscribeInBackground("global");
        }
        AppUtils.hideLoading(this);
        Intent intent = new Intent(this, user != null && !ParseFacebookUtils.isLinked(user)
                ? FacebookLink.class : DispatchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** A new account's profile (and photo) is saved. */
    public void finishLogin() {
        onLoginComplete();
    }

    /** Downloads the new Google account's photo, or finishes when it has none. */
    public void loadGooglePhoto() {
        if (photoUrl != null && !photoUrl.isEmpty()) {
            new PhotoDownloadTask(photoUrl).execute();
        } else {
            finishLogin();
        }
    }

    /**
     * Downloads a new account's profile photo and stores it as the user's first photo
     * (UserSaveCallback kind 0 adds it to "photos" and finishes the log-in).
     */
    public class PhotoDownloadTask extends PhotoDownload {
        public PhotoDownloadTask(String url) {
            super(url);
        }

        @Override
        protected void onNoPhoto() {
            finishLogin();
        }

        @Override
        protected void onPhoto(ParseFile file, ArrayList<ParseFile> photos) {
            file.saveInBackground(new UserSaveCallback(WelcomeActivity.this, photos, 0));
        }
    }
}
