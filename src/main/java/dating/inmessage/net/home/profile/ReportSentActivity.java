/*
 * Confirms a report by showing the reported user's first name in a formatted message. The done
 * button returns RESULT_OK to the caller and closes the screen.
 */
package dating.inmessage.net.home.profile;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.User;
import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * Confirms a report to the user (extras "userObject", the reported user, and "reportReason").
 * ReportBlockActivity, which opened it for request 110, saves the report when it closes.
 */
public class ReportSentActivity extends AppCompatActivity {

    public User reportedUser;
    public String reportReason;
    public TextView messageText;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sent);
        // Dark status-bar icons on a white bar.
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        reportedUser = getIntent().getParcelableExtra("userObject");
        reportReason = getIntent().getStringExtra("reportReason");
        messageText = findViewById(R.id.report_sent_message);
        doneButton = findViewById(R.id.report_sent_done);
        // Without the extra, the message is formatted with an empty name.
        String name = reportedUser != null ? reportedUser.getFirstName() : "";
        messageText.setText(getString(R.string.s1_report_sent_message, name));
        doneButton.setOnClickListener(v -> {
            // Only the done button sets RESULT_OK. Leaving by back keeps the default
            // RESULT_CANCELED, so the caller can tell the two apart.
            setResult(RESULT_OK);
            finish();
        });
    }
}
