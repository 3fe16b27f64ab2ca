/*
 * Shows three invisible-mode switches and keeps them in line with the signed-in Parse user's
 * privacy flags. onCreate reads privacyAlmostInvisible, privacyCloakedInvisibility and
 * privacyHidePremiumStatus into the switches. Only after that does it attach a change listener to
 * each one. With no signed-in user, the switches keep their layout state but still get listeners.
 */
package dating.inmessage.net.home.settings.accountPreferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import toggles.AlmostInvisibleCheckedListener;
import toggles.CloakedInvisibilityCheckedListener;
import toggles.HidePremiumCheckedListener;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

/**
 *O objetivo desta classe é fornecer o conteúdo da activty de configuração do modo invisível do aplicativo.
 **/

public class SettingsInvisibleModeActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public SwitchCompat almostInvisibleSwitch, cloakedInvisibilitySwitch, hidePremiumSwitch;
    public User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_invisible_mode);


        toolbar = findViewById(R.id.toolbar);
        almostInvisibleSwitch = findViewById(R.id.almost_invisible);
        cloakedInvisibilitySwitch = findViewById(R.id.cloaked_invisibility);
        hidePremiumSwitch = findViewById(R.id.hide_premium_status);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.setting_invisible_mode));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);


        // Initial states are set before any listener is attached, so these setChecked calls do not
        // reach the listeners below. Attaching first would fire them for every switch whose state
        // changes here.
        currentUser = (User) ParseUser.getCurrentUser();
        // getBoolean yields false for a missing key, so a user without these fields sees all three
        // switches off.
        if (currentUser != null) {
            // Each if/else has the same effect as setChecked with the flag value: true checks the
            // switch, false unchecks it.
            if (currentUser.getBoolean("privacyAlmostInvisible")) {
                almostInvisibleSwitch.setChecked(true);
            } else {
                almostInvisibleSwitch.setChecked(false);
            }


            if (currentUser.getBoolean("privacyCloakedInvisibility")) {
                cloakedInvisibilitySwitch.setChecked(true);
            } else {
                cloakedInvisibilitySwitch.setChecked(false);
            }


            if (currentUser.getBoolean("privacyHidePremiumStatus")) {
                hidePremiumSwitch.setChecked(true);
            } else {
                hidePremiumSwitch.setChecked(false);
            }
        }


        // Listen for Almost Invisible Switch Toggling
        almostInvisibleSwitch.setOnCheckedChangeListener(new AlmostInvisibleCheckedListener(this));

        // Listen for Cloaked Invisibility ON/OFF Toggling
        cloakedInvisibilitySwitch.setOnCheckedChangeListener(new CloakedInvisibilityCheckedListener(this));

        // Listen for Hide Premium ON/OFF Toggling
        hidePremiumSwitch.setOnCheckedChangeListener(new HidePremiumCheckedListener(this));
    }

    // Handle Toolbar Icon Back
    @Override
    public boolean onSupportNavigateUp() {
        // Close the activity
        onBackPressed();
        // True reports the up press as handled.
        return true;
    }
    @Override
    public void onBackPressed() {
        // Calls finish without super.onBackPressed, so back always closes this screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
