/*
 * Shows an email field and one button whose action depends on emailSent: before the email is sent
 * it checks the text and sends the reset request, and afterwards it closes the screen. The public
 * helpers below let MultiCallback update this screen when the request finishes.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseUser;

import app.tasks2.MultiCallback;
import dating.inmessage.net.R;

/**
 * Password reset by email: sends Parse's reset email for the typed address (the result comes to
 * MultiCallback.done). Once the email is sent, the button reads "log in again" and closes the
 * screen.
 */
public class ResetPasswordActivity extends AppCompatActivity {

    public TextView messageText;
    public EditText emailField;
    public Button submitButton;
    public ProgressBar loadingView;
    /**
     * Starts false, so the first tap sends a request; once it is true, the same button only
     * finishes the activity.
     */
    public boolean emailSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        messageText = findViewById(R.id.reset_message);
        emailField = findViewById(R.id.reset_email);
        submitButton = findViewById(R.id.reset_submit);
        loadingView = findViewById(R.id.loading);
        submitButton.setOnClickListener(v -> {
            if (emailSent) {
                finish();
                return;
            }
            String email = emailField.getText().toString().trim();
            // Only emptiness is checked after trimming; the address format is not checked here.
            if (email.isEmpty()) {
                showToast(R.string.email_empty);
                return;
            }
            loadingStart();
            ParseUser.requestPasswordResetInBackground(email, new MultiCallback(this));
        });
    }

    /**
     * True once the activity is finishing or destroyed, so a late callback can skip work on the
     * UI.
     */
    public boolean isActivityDestroyed() {
        return isDestroyed() || isFinishing();
    }

    public void loadingStart() {
        loadingView.setVisibility(View.VISIBLE);
        // Disabling the button keeps a second tap from sending another request while one is
        // pending; loadingFinish enables it again.
        submitButton.setEnabled(false);
    }

    public void loadingFinish() {
        loadingView.setVisibility(View.GONE);
        submitButton.setEnabled(true);
    }

    public void debugLog(String message) {
        Log.d("ResetPassword", message);
    }

    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
