package dating.inmessage.net.authUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ui.login.ParseOnLoadingListener;

import app.callbacks.SignupFragment;
import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * Email sign-up: hosts SignupFragment, which gets this screen's extras (the ParseLoginConfig
 * bundle) as its arguments. Opened for a result after the gender pick on the welcome screen;
 * a finished sign-up returns RESULT_OK.
 */
public class AngopapoSignupActivity extends AppCompatActivity implements ParseOnLoadingListener {

    public ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_host);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        loadingView = findViewById(R.id.loading);
        if (savedInstanceState == null) {
            SignupFragment fragment = new SignupFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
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
