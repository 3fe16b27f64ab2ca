/*
 * Handles clicks for eight actions, picked by an integer kind stored with a target object and cast
 * to the type each kind needs. Branches launch the camera for a chat photo or store a female
 * gender choice and animate the welcome screen away. Others open profile editing or uploads, or
 * tear down an incoming-call screen by stopping its ringtone, timer and vibration. The rest report
 * a live stream, edit the about-me text in a dialog, or open account preferences. A mismatched
 * kind and target throws ClassCastException when clicked.
 */
package app.click;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.call.tasks.ViewUpdateRunnable;
import app.callbacks.WelcomeAnimationEndListenerB;
import app.handlers.AppUtils;
import app.media.CameraHelper;
import calls.IncomingVideoCallTask;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.connections.IncomingActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.accountPreferences.AccountPreferencesActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;
import listeners.AboutMeDialogClickListener;
import listeners.MyProfileFragment;

import java.io.File;
import java.util.Objects;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 6 have their own branches; any other value opens account preferences.
     */
    public final int kind;
    public final Object target;

    public ProfileClickListener(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The target is the chat PhotoChooserAdapter, whose activity must be a ChatActivity.
                CameraHelper cameraHelper = ((ChatActivity) ((PhotoChooserAdapter) this.target).activity).cameraHelper;
                Objects.requireNonNull(cameraHelper);
                // Relax the VM policy so a file:// URI can be handed to the camera app
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // Without an activity there is nothing to start the camera from, so the helper
                // gets an error instead of an intent.
                if (cameraHelper.activity != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The file gets a random 10-character name at the external storage root. Its
                    // URI is stored on cameraHelper as well as in the output extra, so the path
                    // stays known after this method returns.
                    cameraHelper.photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AppUtils.randomString(10) + ".jpg"));
                    intent.putExtra("output", cameraHelper.photoUri);
                    cameraHelper.activity.startActivityForResult(intent, 64);
                } else {
                    cameraHelper.onError("Activity not assigned");
                }
                return;
            case 1:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                int i = WelcomeActivity.REQUEST_CODE;
                SharedPreferences.Editor edit = welcomeActivity.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit();
                // This follows the same flow as the male choice in OptionClickListener, but stores
                // female and ends with WelcomeAnimationEndListenerB.
                edit.putString("gender", "female");
                edit.apply();
                Animation loadAnimation = AnimationUtils.loadAnimation(welcomeActivity.getApplicationContext(), R.anim.exit_to_left);
                loadAnimation.setDuration(400);
                welcomeActivity.contentView.startAnimation(loadAnimation);
                loadAnimation.setAnimationListener(new WelcomeAnimationEndListenerB(welcomeActivity));
                return;
            case 2:
                // Any Activity works as the target here, since only an Activity cast is needed.
                AppUtils.openActivity((Activity) this.target, EditProfileActivity.class);
                return;
            case 3:
                IncomingActivity incomingActivity = (IncomingActivity) this.target;
                // The ringtone, timer and vibrator are each stopped only if present, and the timer
                // and vibrator fields are then nulled so later checks see them as gone.
                MediaPlayer mediaPlayer = incomingActivity.ringtonePlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    incomingActivity.ringtonePlayer.stop();
                }
                if (!(incomingActivity.timeoutTimer == null)) {
                    incomingActivity.timeoutTimer.cancel();
                    incomingActivity.timeoutTimer = null;
                }
                Vibrator vibrator = incomingActivity.vibrator;
                if (vibrator != null) {
                    vibrator.cancel();
                    incomingActivity.vibrator = null;
                }
                // callCode is compared as text against 113 and 112; any other code runs neither
                // task, and the screen finishes in every case.
                if (incomingActivity.callCode.equals(String.valueOf(113))) {
                    incomingActivity.runOnUiThread(new IncomingVideoCallTask(incomingActivity, 5));
                } else if (incomingActivity.callCode.equals(String.valueOf(112))) {
                    incomingActivity.runOnUiThread(new ViewUpdateRunnable(incomingActivity, 2));
                }
                // runOnUiThread runs a task at once when called on the UI thread, as in a click
                // handler, so the task above completes before finish().
                incomingActivity.finish();
                return;
            case 4:
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) this.target;
                liveStreamingActivity.reportStream("HARM_OR_INJURY");
                return;
            case 5:
                EditProfileActivity appCompatActivity = (EditProfileActivity) this.target;
                Objects.requireNonNull(appCompatActivity);
                // The box is multi-line and at least three lines tall; IME option 6 is
                // EditorInfo.IME_ACTION_DONE.
                EditText editText = new EditText(appCompatActivity);
                editText.setSingleLine(false);
                editText.setMinLines(3);
                editText.setImeOptions(6);
                AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
                String string = appCompatActivity.getString(R.string.about_me);
                AlertDialog.Builder params = builder;
                params.setTitle(string);
                params.setCancelable(false);
                params.setView(editText);
                // getAboutMe() must not be null; an empty value shows the hint instead of text.
                if (!appCompatActivity.user.getAboutMe().isEmpty()) {
                    editText.setText(appCompatActivity.user.getAboutMe());
                } else {
                    editText.setHint(appCompatActivity.getString(R.string.tell_us_more));
                }
                // The OK listener receives the EditText itself, while Cancel has no listener and
                // only dismisses the dialog.
                builder.setPositiveButton(appCompatActivity.getString(R.string.ok), new AboutMeDialogClickListener(appCompatActivity, editText));
                builder.setNegativeButton(appCompatActivity.getString(R.string.cancel), null);
                builder.create();
                builder.show();
                return;
            case 6:
                Fragment fragment = (MyProfileFragment) this.target;
                // getActivity() returns the fragment's host activity, or null if the fragment is
                // detached.
                AppUtils.openActivity(fragment.getActivity(), UploadsActivity.class);
                return;
            default:
                // Any kind other than 0 to 6 lands here.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Objects.requireNonNull(settingsActivity);
                AppUtils.openActivity(settingsActivity, AccountPreferencesActivity.class);
                return;
        }
    }
}
