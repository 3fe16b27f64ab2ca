/*
 * Lets the signed-in Parse user manage their account. From the user's has_password flag it shows
 * either a section for getting a password, prefilled with the stored email, or a sign-out section.
 * The delete button is always shown. Each of the three buttons gets a listener built with this
 * activity and an integer code. logOut clears the local logged-in state and detaches the user from
 * the Parse installation and the global push channel. It then optionally marks the account deleted
 * and saves the user in the background with a callback.
 */
package dating.inmessage.net.home.settings.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import dating.inmessage.net.app.listeners.DoneListener;

import app.callbacks.ClickHandler;
import app.call.tasks.ClickDispatcher;
import app.handlers.AppUtils;
import app.home.ui.ParseSaveCallback;
import app.model.User;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;

import dating.inmessage.net.R;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

/**
 *O objetivo desta classe é fornecer o conteúdo da activty de configurações de conta do aplicativo.
 **/

public class AccountActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public Toolbar toolbar;
    public EditText emailField;
    public AppCompatButton getPasswordButton, signOutButton, deleteButton;
    public LinearLayout getPasswordLayout, signOutLayout;
    public User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_account);

        toolbar = findViewById(R.id.toolbar);
        getPasswordLayout = findViewById(R.id.get_password_layout);
        signOutLayout = findViewById(R.id.signout_layout);
        emailField = findViewById(R.id.accountEmail);
        getPasswordButton = findViewById(R.id.accountGetPassword);
        signOutButton = findViewById(R.id.accountSignOut);
        deleteButton = findViewById(R.id.accountDelete);

        // The delete button is visible for every user, whatever the password state below.
        deleteButton.setVisibility(View.VISIBLE);


        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.account));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);


        // This is null when no one is signed in, and then both sections keep the visibility set in
        // the layout file.
        currentUser = (User) ParseUser.getCurrentUser();


        // Determine if Account Has Password
        if (currentUser != null) {
            // getBoolean gives false for a missing key, so users without the field get the
            // password section.
            if (currentUser.getBoolean("has_password")) {
                getPasswordLayout.setVisibility(View.GONE);
                signOutLayout.setVisibility(View.VISIBLE);
            } else {
                getPasswordLayout.setVisibility(View.VISIBLE);
                signOutLayout.setVisibility(View.GONE);

                // The email is copied in only when it is non-empty; otherwise the field stays as
                // laid out.
                if (!currentUser.getUserEmail().isEmpty()) {
                    emailField.setText(currentUser.getUserEmail());
                }
            }
        }


        getPasswordButton.setOnClickListener(new ClickDispatcher(this, 7));
        signOutButton.setOnClickListener(new DoneListener(this, 4));
        deleteButton.setOnClickListener(new ClickHandler(this, 7));
    }

    // Handle Toolbar Icon Back
    @Override
    public boolean onSupportNavigateUp() {
        // Close the activity
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Works on currentUser as loaded in onCreate. The installation save and channel unsubscribe
     * run in the background and are not awaited. Only the user save reports back, through
     * ParseSaveCallback with code 1.
     */
    public void logOut(boolean delete) {
        AppUtils.setLoggedIn(this, false);
        ParseInstallation.getCurrentInstallation().remove("user");
        ParseInstallation.getCurrentInstallation().saveInBackground();
        ParsePush.unsubscribeInBackground("global");

        // With delete true, the accountDeleted flag goes out in the same save as the installation
        // removal.
        if (delete) currentUser.put("accountDeleted", true);
        currentUser.remove("installation");
        currentUser.saveInBackground(new ParseSaveCallback(this, 1));
    }
}
