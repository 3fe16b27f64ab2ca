/*
 * Settings hub: it shows the signed-in user's email and makes the blocked-users row usable only
 * when that list has entries, then sends each row's click to its own screen. Five rows start an
 * activity by class; the help row hands the click to ScreenClickListener instead. All user state
 * is read once in onCreate, so returning from a sub-screen does not refresh the email or the
 * blocked-users row.
 */
package dating.inmessage.net.home.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.model.User;
import app.home.ui.ScreenClickListener;
import dating.inmessage.net.home.settings.about.AboutActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;
import dating.inmessage.net.home.settings.accountPreferences.AccountPreferencesActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {


    public Toolbar toolbar;
    public User currentUser;
    public static final int DEFAULT_MODE = 0;
    public TextView accountEmailText;
    public LinearLayout basicInfoLayout;
    public LinearLayout accountLayout;
    public LinearLayout accountPreferenceLayout;
    public LinearLayout helpCenterLayout;
    public LinearLayout aboutLayout;
    public LinearLayout blockedUsersLayout;
    public TextView blockedUsersText;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbar);
        accountEmailText = findViewById(R.id.account_email);
        basicInfoLayout = findViewById(R.id.basic_info);
        accountLayout = findViewById(R.id.account);
        accountPreferenceLayout = findViewById(R.id.account_preference);
        helpCenterLayout = findViewById(R.id.help_center);
        aboutLayout = findViewById(R.id.about);
        blockedUsersLayout = findViewById(R.id.blocked_users);
        blockedUsersText = findViewById(R.id.blocked_users_text);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.Settings));
        getSupportActionBar().setElevation(4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        currentUser = (User) ParseUser.getCurrentUser();
        if (currentUser != null) {
            // An empty email hides the line with GONE, so it takes no space instead of showing
            // blank.
            if(!currentUser.getUserEmail().isEmpty()){
                accountEmailText.setText(currentUser.getUserEmail());
            }else accountEmailText.setVisibility(View.GONE);
            // A disabled row does not fire its click listener on touch, so enabling is the only
            // gate for the listener attached below; the gray text shows it is off. With no
            // signed-in user, neither branch runs, and the row keeps the state set in its layout.
            if(currentUser.getBlockedUsers() != null && currentUser.getBlockedUsers().size()>0){
                blockedUsersLayout.setEnabled(true);
                blockedUsersText.setTextColor(getResources().getColor(R.color.black));

            }else{
                blockedUsersLayout.setEnabled(false);
                blockedUsersText.setTextColor(getResources().getColor(R.color.gray_24));
            }
        }
        basicInfoLayout.setOnClickListener(v->{
            startActivity(new Intent(SettingsActivity.this, BasicInfoActivity.class));
        });
        accountLayout.setOnClickListener(v->{
            startActivity(new Intent(SettingsActivity.this, AccountActivity.class));

        });
        accountPreferenceLayout.setOnClickListener(v->{
            startActivity(new Intent(SettingsActivity.this, AccountPreferencesActivity.class));

        });
        helpCenterLayout.setOnClickListener(v->{
            // The help center is a web page (ScreenClickListener kind 12).
            new ScreenClickListener(SettingsActivity.this, 12).onClick(v);

        });
        aboutLayout.setOnClickListener(v->{
            startActivity(new Intent(SettingsActivity.this, AboutActivity.class));

        });
        // Reached only while the row is enabled, which means the user had at least one blocked
        // user when this screen was created.
        blockedUsersLayout.setOnClickListener(v -> {
            startActivity(new Intent(SettingsActivity.this, BlockedUsersActivity.class));
        });
    }

    /**
     * The up arrow finishes through onBackPressed; returning true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
