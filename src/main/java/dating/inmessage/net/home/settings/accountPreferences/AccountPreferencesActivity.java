/*
 * Shows the account preferences menu. It sets up a titled toolbar with an up arrow and a white
 * light status bar, and loads the current Parse user. Each of three rows (privacy, notifications,
 * invisible mode) gets a click listener built from this activity and an integer code. Up or back
 * closes the screen with finish.
 */
package dating.inmessage.net.home.settings.accountPreferences;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.click.ActionClickListener3;
import app.click.OptionClickListener2;
import app.home.ui.MultiActionClickListener;
import app.model.User;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

/**
 *O objetivo desta classe é fornecer o conteúdo da activty de preferências de conta do aplicativo.
 **/

public class AccountPreferencesActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public Toolbar toolbar;
    public LinearLayout privacyLayout, notificationsLayout, invisibleModeLayout;
    public User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account_preferences);

        toolbar = findViewById(R.id.toolbar);
        privacyLayout = findViewById(R.id.setting_privacy);
        notificationsLayout = findViewById(R.id.setting_notifications);
        invisibleModeLayout = findViewById(R.id.setting_invisible_mode);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.account_preference));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);


        // This is null when no one is signed in; nothing in this method dereferences it.
        currentUser = (User) ParseUser.getCurrentUser();

        // Each row uses a different listener class, and the integer passed with this activity is
        // the only other input it gets here.
        privacyLayout.setOnClickListener(new ActionClickListener3(this, 13));
        notificationsLayout.setOnClickListener(new MultiActionClickListener(this, 11));
        invisibleModeLayout.setOnClickListener(new OptionClickListener2(this, 15));
    }

    // Handle Toolbar Icon Back
    @Override
    public boolean onSupportNavigateUp() {
        // Close the activity
        onBackPressed();
        // True marks the up press as handled once onBackPressed has finished the activity.
        return true;
    }
    @Override
    public void onBackPressed() {
        // Calls finish without super.onBackPressed, so back always ends this screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
