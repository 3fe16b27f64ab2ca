package dating.inmessage.net.authUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.parse.ui.login.ParseOnLoadingListener;

import app.callbacks.LoginFragment;
import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * Email or username log-in: hosts LoginFragment, which gets this screen's extras (the
 * "AngopapoLogin.*" logo and texts) as its arguments. Opened for a result by the welcome screen;
 * a successful log-in returns RESULT_OK.
 */
public class AngopapoLoginActivity extends AppCompatActivity implements ParseOnLoadingListener {

    public ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_host);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        loadingView = findViewById(R.id.loading);
        if (savedInstanceState == null) {
            Fragment fragment = newFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /** The sign-in fragment this screen hosts. */
    protected Fragment newFragment() {
        return new LoginFragment();
    }

    @Override
    public void onLoadingStart(boolean showSpinner) {
        if (showSpinner) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFinish() {
        loadingView.setVisibility(View.GONE);
    }
}
