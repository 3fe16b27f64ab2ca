package dating.inmessage.net.home.settings.accountPreferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import toggles.ShowDistanceCheckedListener;
import toggles.ShowOnlineCheckedListener;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

/**
 *O objetivo desta classe é fornecer o conteúdo da activity de privacidade de configurações do aplicativo.
 **/

public class SettingsPrivacyActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public SwitchCompat showDistanceSwitch, showOnlineSwitch;
    public User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_privacy);


        toolbar = findViewById(R.id.toolbar);
        showDistanceSwitch = findViewById(R.id.show_distance);
        showOnlineSwitch = findViewById(R.id.show_online);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.setting_privacy));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);


        // With no signed-in user, both switches keep the checked state from the layout.
        currentUser = (User) ParseUser.getCurrentUser();
        // Switch states are applied before the listeners are attached below, so the initial values
        // do not fire either listener.
        if (currentUser != null) {
            // Checked means the distance is shown.
            if (currentUser.isDistanceShown()) {
                showDistanceSwitch.setChecked(true);
            } else {
                showDistanceSwitch.setChecked(false);
            }


            // Likewise, checked means the online status is shown.
            if (currentUser.isOnlineStatusShown()) {
                showOnlineSwitch.setChecked(true);
            } else {
                showOnlineSwitch.setChecked(false);
            }
        }


        // Listen for Show Distance ON/OFF Toggling
        showDistanceSwitch.setOnCheckedChangeListener(new ShowDistanceCheckedListener(this));

        // Listen for Show Online ON/OFF Toggling
        showOnlineSwitch.setOnCheckedChangeListener(new ShowOnlineCheckedListener(this));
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
}
