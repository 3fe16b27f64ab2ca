package dating.inmessage.net.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import java.util.ArrayList;

import app.callbacks.PhotoSaveCallback;
import app.click.OptionClickListener2;
import app.home.ui.OptionClickListener;
import app.handlers.PhotoDownload;
import dating.inmessage.net.R;
import dating.inmessage.net.app.DispatchActivity;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * Offers to link the signed-in account with Facebook. Linking (OptionClickListener2 kind 1) takes
 * the Facebook profile and its photo onto the user; skipping, or a finished link, goes on into
 * the app.
 */
public class FacebookLink extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    public Button linkButton;
    public Button skipButton;
    public ProgressBar spinner;
    public View progressOverlay;
    /** The Facebook profile photo, set from the Graph "me" answer. */
    public String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_link);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        linkButton = findViewById(R.id.fb_link_button);
        skipButton = findViewById(R.id.fb_skip_button);
        spinner = findViewById(R.id.fb_spinner);
        progressOverlay = findViewById(R.id.fb_progress_overlay);

        linkButton.setOnClickListener(new OptionClickListener(this, 1));
        skipButton.setOnClickListener(v -> goOn());
    }

    /** Starts linking the current user with Facebook. */
    public void linkAccount() {
        new OptionClickListener2(this, 1).onClick(linkButton);
    }

    /** The link work has ended: a linked account goes on, otherwise the buttons come back. */
    public void dismissProgress() {
        progressOverlay.setVisibility(View.GONE);
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null && ParseFacebookUtils.isLinked(user)) {
            goOn();
            return;
        }
        linkButton.setEnabled(true);
        linkButton.setVisibility(View.VISIBLE);
        skipButton.setEnabled(true);
        skipButton.setVisibility(View.VISIBLE);
    }

    public void goOn() {
        Intent intent = new Intent(this, DispatchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Downloads the Facebook photo and adds it to the user's photos (PhotoSaveCallback). */
    public class PhotoDownloadTask extends PhotoDownload {
        public PhotoDownloadTask(String url) {
            super(url);
        }

        @Override
        protected void onNoPhoto() {
            dismissProgress();
        }

        @Override
        protected void onPhoto(ParseFile file, ArrayList<ParseFile> photos) {
            file.saveInBackground(new PhotoSaveCallback(FacebookLink.this, photos));
        }
    }
}
