/*
 * Shows the about screen. It inflates the layout and makes the toolbar the action bar, with an up
 * arrow. It paints a white status bar with dark icons, fills a heading and a version label, and
 * attaches a click listener to each of three rows. Both the toolbar up arrow and the system back
 * button end the activity through finish.
 */
package dating.inmessage.net.home.settings.about;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.click.ActionClickListener;
import app.click.OptionClickListener2;
import app.home.ui.OptionClickListener;

import dating.inmessage.net.R;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

/**
 *O objetivo desta classe é exibir informações sobre o aplicativo.
 **/

public class AboutActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public Toolbar toolbar;
    public TextView aboutText, versionText;
    public LinearLayout termsLayout, privacyLayout, settingsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);

        toolbar = findViewById(R.id.toolbar);
        aboutText = findViewById(R.id.about_app);
        versionText = findViewById(R.id.app_version);
        termsLayout = findViewById(R.id.terms_and_conditions);
        privacyLayout = findViewById(R.id.privacy_policy);
        settingsLayout = findViewById(R.id.about_settings);

        // This must run before the getSupportActionBar calls so they reach this toolbar;
        // requireNonNull throws a NullPointerException if no action bar comes back.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.about_settings));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        // The heading joins two string resources with one space, so values "A" and "B" would read
        // "A B".
        aboutText.setText(String.format("%s %s", getString(R.string.about_settings), getString(R.string.app_name)));
        // The version is a literal, so the label reads "v1.2.2" whatever build is installed.
        versionText.setText(String.format("v%s", "1.2.2"));
        // Each row gets a different listener class, built with this activity and an integer code.
        termsLayout.setOnClickListener(new OptionClickListener2(this, 14));
        privacyLayout.setOnClickListener(new OptionClickListener(this, 13));
        settingsLayout.setOnClickListener(new ActionClickListener(this, 8));
    }

    // Handle Toolbar Icon Back
    @Override
    public boolean onSupportNavigateUp() {
        // Close the activity
        onBackPressed();
        // Returning true reports the up press as handled; onBackPressed has already finished the
        // activity.
        return true;
    }
    @Override
    public void onBackPressed() {
        // Calls finish without super.onBackPressed, so back always closes this screen rather than
        // running the default handling.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
