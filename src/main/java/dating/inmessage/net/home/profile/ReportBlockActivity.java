/*
 * Lets the signed-in user block another user, report them, or both, from a screen with six options
 * that act as one radio group and a block checkbox. The user to act on arrives as the "userObject"
 * parcelable extra. Clicks store the chosen reason key in reportReason and the block choice in
 * blockConfirmed, and the done button reads both. With no reason, a confirmed block is added to
 * the current user's blockedUsers list and saved before the screen closes. With a reason,
 * ReportSentActivity runs for result 110, and on return a Report lookup goes to
 * ReportCheckCallback together with the block flag and the reason.
 */
package dating.inmessage.net.home.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Collections;
import java.util.Objects;

import app.handlers.AppUtils;
import listeners.ReportCheckCallback;

public class ReportBlockActivity extends AppCompatActivity
{

    public CheckedTextView fakeOption;
    public ImageView doneButton;
    public CheckedTextView dontReportOption;
    public CheckedTextView rudeOption;
    public CheckedTextView inappropriateOption;
    public CheckedTextView spamOption;
    public CheckedTextView scamOption;
    /**
     * Holds one of the six reason keys; "no_report" means block only. This start value matches the
     * selectReportReason("no_report") call in onCreate, so the field and the views agree from the
     * first frame.
     */
    public String reportReason = "no_report";
    /**
     * Starts true and is flipped on each checkbox click rather than read from the box. It matches
     * the box only while both begin in the same state; onRestoreInstanceState re-reads the box.
     */
    public boolean blockConfirmed =true;
    public Toolbar toolbar;
    public static final int DEFAULT_MODE = 0;
    public User currentUser;
    public User reportedUser;
    public CheckBox blockCheckBox;


    /**
     * Makes six CheckedTextViews behave as radio buttons. Each case stores its key, checks one
     * view with the filled radio drawable, and clears the other five with the unchecked drawable.
     * A string that matches no case leaves both the field and the views as they were. A null
     * reason throws NullPointerException, because a switch on a String does.
     */
    public void selectReportReason(final String reason) {

        switch(reason) {
            // The fake option is the one keyed STOLEN_PHOTOS; what is stored and sent is the key,
            // not the view's name.
            case "STOLEN_PHOTOS":
                this.reportReason ="STOLEN_PHOTOS";
                this.dontReportOption.setChecked(false);
                this.dontReportOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.fakeOption.setChecked(true);
                this.fakeOption.setCheckMarkDrawable(
                        R.drawable.ic_radio_button_checked);
                this.inappropriateOption.setChecked(false);
                this.inappropriateOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.rudeOption.setChecked(false);
                this.rudeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.spamOption.setChecked(false);
                this.spamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.scamOption.setChecked(false);
                this.scamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                break;

            case "INAPPROPRIATE_CONTENT":
                this.reportReason ="INAPPROPRIATE_CONTENT";
                this.dontReportOption.setChecked(false);
                this.dontReportOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.fakeOption.setChecked(false);
                this.fakeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.inappropriateOption.setChecked(true);
                this.inappropriateOption.setCheckMarkDrawable(
                        R.drawable.ic_radio_button_checked);
                this.rudeOption.setChecked(false);
                this.rudeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.spamOption.setChecked(false);
                this.spamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.scamOption.setChecked(false);
                this.scamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                break;
            case "SPAM":
                this.reportReason ="SPAM";
                this.dontReportOption.setChecked(false);
                this.dontReportOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.fakeOption.setChecked(false);
                this.fakeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.inappropriateOption.setChecked(false);
                this.inappropriateOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.rudeOption.setChecked(false);
                this.rudeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.spamOption.setChecked(true);
                this.spamOption.setCheckMarkDrawable(
                        R.drawable.ic_radio_button_checked);
                this.scamOption.setChecked(false);
                this.scamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                break;
            case "SCAM":
                this.reportReason ="SCAM";
                this.dontReportOption.setChecked(false);
                this.dontReportOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.fakeOption.setChecked(false);
                this.fakeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.inappropriateOption.setChecked(false);
                this.inappropriateOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.rudeOption.setChecked(false);
                this.rudeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.spamOption.setChecked(false);
                this.spamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.scamOption.setChecked(true);
                this.scamOption.setCheckMarkDrawable(
                        R.drawable.ic_radio_button_checked);
                break;

            case "no_report":
                this.reportReason ="no_report";
                this.dontReportOption.setChecked(true);
                this.dontReportOption.setCheckMarkDrawable(
                        R.drawable.ic_radio_button_checked);
                this.fakeOption.setChecked(false);
                this.fakeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.inappropriateOption.setChecked(false);
                this.inappropriateOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.rudeOption.setChecked(false);
                this.rudeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.spamOption.setChecked(false);
                this.spamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.scamOption.setChecked(false);
                this.scamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                break;
            // The rude option stores the key spelled RUSE_OR_ABUSIVE, and its click handler passes
            // the same spelling, so the two must change together.
            case "RUSE_OR_ABUSIVE":
                this.reportReason ="RUSE_OR_ABUSIVE";
                this.dontReportOption.setChecked(false);
                this.dontReportOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.fakeOption.setChecked(false);
                this.fakeOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.inappropriateOption.setChecked(false);
                this.inappropriateOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.rudeOption.setChecked(true);
                this.rudeOption.setCheckMarkDrawable(
                        R.drawable.ic_radio_button_checked);
                this.spamOption.setChecked(false);
                this.spamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                this.scamOption.setChecked(false);
                this.scamOption.setCheckMarkDrawable(
                        R.drawable.ic_unchecked);
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_user);
        // If the extra is absent this is null, and the block, the report extra and the Report
        // query all use it as it is.
        reportedUser = getIntent().getParcelableExtra(
                "userObject");
        toolbar = findViewById(R.id.toolbar);
        doneButton = findViewById(R.id.done_btn);
        blockCheckBox = findViewById(R.id.blockUser_blockCheck);
        dontReportOption = findViewById(R.id.blockUser_dontReport);
        fakeOption = findViewById(R.id.blockUser_reportFake);
        inappropriateOption = findViewById(R.id.blockUser_reportInappropriate);
        rudeOption = findViewById(R.id.blockUser_reportRude);
        spamOption= findViewById(R.id.blockUser_reportSpam);
        scamOption = findViewById(R.id.blockUser_reportScam);
        // Casts to the app's User type, whose blockedUsers array is what blockUser updates and
        // what the settings screens read.
        currentUser = (User) ParseUser.getCurrentUser();
        setSupportActionBar(toolbar);
        // Throws NullPointerException at once if the theme supplies no action bar; the next two
        // calls rely on this check.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.blocked_report));
        getSupportActionBar().setElevation(4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this,R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        // Brings the six views into the same state as reportReason's start value instead of
        // relying on the check state set in the layout.
        selectReportReason("no_report");
        blockCheckBox.setOnClickListener(v -> {
           if(blockConfirmed){
               blockConfirmed = false;
           }else blockConfirmed = true;

        });
        // Each option passes the key that selectReportReason matches; a key with no matching case
        // would make its click do nothing.
        dontReportOption.setOnClickListener(v -> selectReportReason("no_report"));
        fakeOption.setOnClickListener(v -> selectReportReason("STOLEN_PHOTOS"));
        inappropriateOption.setOnClickListener(v -> selectReportReason("INAPPROPRIATE_CONTENT"));
        rudeOption.setOnClickListener(v -> selectReportReason("RUSE_OR_ABUSIVE"));
        spamOption.setOnClickListener(v -> selectReportReason("SPAM"));
        scamOption.setOnClickListener(v -> selectReportReason("SCAM"));

        // Without a report, blocking closes the screen at once. With a report, the block waits
        // until the report is saved (onActivityResult), so the report screen's result comes back.
        doneButton.setOnClickListener(v -> {
            // Case table: no reason with the box confirmed blocks and then closes; no reason with
            // the box cleared only closes; any reason opens the report screen, and blocking is
            // then decided after it returns, whatever the box shows now.
            if(blockConfirmed && reportReason.equals("no_report")){
              //code for blocking user
                blockUser();
            }
            //report user
            if(!reportReason.equals("no_report")){
                Intent sendReportIntent = new Intent(this, ReportSentActivity.class);
                sendReportIntent.putExtra( "userObject", reportedUser);
                sendReportIntent.putExtra("reportReason", reportReason);
                // 110 is the request code onActivityResult checks, so both places must change
                // together.
                startActivityForResult(sendReportIntent, 110);
            }else {
                AppUtils.hideKeyboard(this);
                ReportBlockActivity.this.onBackPressed();
            }

        });
    }

    /**
     * addAllUnique adds the reported user only if that user is not already in blockedUsers, so
     * blocking twice leaves one entry. saveEventually queues the save until the network allows it,
     * so the screen closes without waiting for the server.
     */
    public void blockUser() {
        this.currentUser.addAllUnique("blockedUsers", Collections.singletonList(reportedUser));
        this.currentUser.saveEventually();
        AppUtils.hideKeyboard(this);
        ReportBlockActivity.this.onBackPressed();
    }

    /**
     * Back from ReportSentActivity (110): the report is saved unless this user already reported
     * them (ReportCheckCallback), then the user is blocked if the box is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is compared, so a cancelled result also goes on to the lookup.
        if (requestCode == 110) {
            AppUtils.showLoading(this, false);
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Report");
            query.whereEqualTo("from_author", currentUser);
            query.whereEqualTo("to_author", reportedUser);
            // getFirstInBackground gives the callback either the first Report from this user to
            // the reported one or an error when none exists. The block flag and reason are passed
            // as they are at this moment.
            query.getFirstInBackground(new ReportCheckCallback(this, blockConfirmed, reportReason));
        }
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so both paths end in finish; returning
     * true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Finishes directly without calling super; blockUser and the done button rely on this to close
     * the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }



    /**
     * By this point super has restored the checkbox's checked state, so the flag is reloaded from
     * the box instead of keeping the field's fresh default of true.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        blockConfirmed = blockCheckBox.isChecked();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
