/*
 * Shows six notification switches for the signed-in Parse user. The first five follow push fields
 * in inverted form: a switch is checked when its field is false. The sixth is checked when
 * isPushDisabled returns true. All states are set before any listener is attached, so loading them
 * does not trigger the listeners. Each switch then gets its own listener, built with this activity
 * and, for two of them, an integer code.
 */
package dating.inmessage.net.home.settings.accountPreferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import toggles.DatooLiveCheckedListener;
import toggles.LikedYouCheckedListener;
import toggles.MatchesCheckedListener;
import toggles.ProfileVisitorCheckedListener;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.callbacks.CheckedChangeListener;
import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

import listeners.NotificationToggleListener;

/**
 *O objetivo desta classe é fornecer o conteúdo da activty de configuração de notificações do aplicativo.
 **/

public class SettingsNotificationsActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public SwitchCompat messagesSwitch, matchesSwitch, likedYouSwitch, profileVisitorSwitch, favoritedYouSwitch, datooLiveSwitch;
    public User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notifications);


        toolbar = findViewById(R.id.toolbar);
        messagesSwitch = findViewById(R.id.noti_messages);
        matchesSwitch = findViewById(R.id.noti_matches);
        likedYouSwitch = findViewById(R.id.noti_liked_you);
        profileVisitorSwitch = findViewById(R.id.noti_profile_visitor);
        favoritedYouSwitch = findViewById(R.id.noti_favorited_you);
        datooLiveSwitch = findViewById(R.id.noti_datoo_live);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.setting_notifications));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);


        // This is null when no one is signed in; the switches then keep their layout state but
        // still get listeners.
        currentUser = (User) ParseUser.getCurrentUser();
        if (currentUser != null) {
            // Checked means the stored flag is false. A user whose pushMessages is missing or
            // false sees the switch on, and one with true sees it off, since getBoolean returns
            // false for a missing key.
            if (!currentUser.getBoolean("pushMessages")) {
                messagesSwitch.setChecked(true);
            } else {
                messagesSwitch.setChecked(false);
            }


            // The same inverted mapping applies here to pushMatches, and below to pushLikedYou,
            // pushProfileVisitor and pushFavoritedYou.
            if (!currentUser.getBoolean("pushMatches")) {
                matchesSwitch.setChecked(true);
            } else {
                matchesSwitch.setChecked(false);
            }


            if (!currentUser.getBoolean("pushLikedYou")) {
                likedYouSwitch.setChecked(true);
            } else {
                likedYouSwitch.setChecked(false);
            }


            if (!currentUser.getBoolean("pushProfileVisitor")) {
                profileVisitorSwitch.setChecked(true);
            } else {
                profileVisitorSwitch.setChecked(false);
            }


            if (!currentUser.getBoolean("pushFavoritedYou")) {
                favoritedYouSwitch.setChecked(true);
            } else {
                favoritedYouSwitch.setChecked(false);
            }


            // This switch follows isPushDisabled directly, unlike the five above: true checks it.
            if (currentUser.isPushDisabled()) {
                datooLiveSwitch.setChecked(true);
            } else {
                datooLiveSwitch.setChecked(false);
            }
        }


        // Listen for Messages ON/OFF Toggling
        messagesSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));

        // Listen for Matches ON/OFF Toggling
        matchesSwitch.setOnCheckedChangeListener(new MatchesCheckedListener(this));

        // Listen for Liked You ON/OFF Toggling
        likedYouSwitch.setOnCheckedChangeListener(new LikedYouCheckedListener(this));

        // Listen for Profile Visits ON/OFF Toggling
        profileVisitorSwitch.setOnCheckedChangeListener(new ProfileVisitorCheckedListener(this));

        // Listen for Favorited You ON/OFF Toggling
        favoritedYouSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, 1));

        // Listen for App ON/OFF Toggling
        datooLiveSwitch.setOnCheckedChangeListener(new DatooLiveCheckedListener(this));
    }

    // Handle Toolbar Icon Back
    @Override
    public boolean onSupportNavigateUp() {
        // Close the activity
        onBackPressed();
        // True tells the framework the up press is handled.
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
