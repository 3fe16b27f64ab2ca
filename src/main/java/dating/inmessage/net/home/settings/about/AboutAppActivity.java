/*
 * Shows a simpler about screen with a toolbar titled from the about_settings string and an up
 * arrow, a white light status bar, and one label with version details. Up or back closes it with
 * finish.
 */
package dating.inmessage.net.home.settings.about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import dating.inmessage.net.R;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

/**
 *O objetivo desta classe é exibir informações sobre o aplicativo.
 **/

public class AboutAppActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        toolbar = findViewById(R.id.toolbar);
        versionText = findViewById(R.id.version);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.about_settings));
        getSupportActionBar().setElevation(4.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);



        // Fills the pattern with literals, giving "v1.2.2 (10203) android_release"; the int 10203
        // is autoboxed to match its %s.
        versionText.setText(String.format("v%s (%s) android_%s", "1.2.2", 10203, "release"));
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
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
