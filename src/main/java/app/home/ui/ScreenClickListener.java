/*
 * Dispatches a click to one of many screen actions chosen by the integer action, casting the
 * single target to the type that action expects. The actions include closing screens, picking chat
 * images, logging in by email, username or Facebook, opening uploads, payments or help, and
 * requesting chat media permissions. Others decline a call, unfollow a live streamer, edit
 * relationship status and close an image picker. Whoever builds the listener must pair each action
 * number with its target type. Every value above 12 is treated as closing an ImagePickerFragment.
 */
package app.home.ui;

import app.callbacks.EmailLookupCallback;
import app.callbacks.FacebookLoginCallback;
import app.callbacks.LoginFragment;
import app.callbacks.UsernameLogInCallback;
import app.click.PhotoChooserAdapter;
import app.connections.callbacks.AudioPermissionListener;
import app.handlers.AppUtils;
import app.live.callbacks.LiveBroadcastFragment;
import app.live.callbacks.UnfollowCallback;
import app.model.Follow;
import picker.ImagePickerFragment;
import listeners.MyProfileFragment;
import listeners.RelationshipChangeListener;
import listeners.SaveAndExitClickListener;
import permissions.PermissionManager;
import common.FollowErrorTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.connections.IncomingActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.WebUrlsActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ScreenClickListener implements View.OnClickListener {


    public final int action;
    public final Object target;


    public ScreenClickListener(Object target, int action) {
        this.action = action;
        this.target = target;

    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Action 0 treats the tap as the back button of the slider's activity.
                PhotoSliderAdapter thiz = (PhotoSliderAdapter) target;
                thiz.activity.onBackPressed();
            }
            return;


            case 1: {
                ChatActivity chatActivity = (ChatActivity) ((PhotoChooserAdapter) target).activity;
                Objects.requireNonNull(chatActivity);
                // The action string and the extra name are the values of Intent.ACTION_GET_CONTENT
                // and Intent.EXTRA_MIME_TYPES, so the picker is limited to JPEG and PNG images.
                // The result returns to the chat activity under request code 1003.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", (new String[]{"image/jpeg", "image/png"}));
                chatActivity.startActivityForResult(intent, 1003);
            }
            return;

            case 2: {

                LoginFragment loginFragment = (LoginFragment) target;

                ConnectivityManager connectivityManager = (ConnectivityManager) loginFragment.requireActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing connectivity service and no active network both count as offline.
                // Offline shows a short Snackbar (-1 is LENGTH_SHORT) instead of logging in.
                NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                if (isConnected) {
                    String username = loginFragment.usernameEdit.getText().toString().toLowerCase().trim();
                    String password = loginFragment.passwordEdit.getText().toString().trim();

                    //check if user entered an email address
                    if (username.contains("@")) { //Login with email
                        //validate email
                        if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
                            loginFragment.usernameEdit.setError(loginFragment.getString(R.string.invalid_email));
                            return;
                        }

                        //validate password
                        if (password.length() == 0) {
                            loginFragment.passwordEdit.setError(loginFragment.getString(R.string.com_parse_ui_no_password_toast));
                            return;
                        }

                        // The loading state starts only after validation passes. The query finds
                        // the user with that email, and EmailLookupCallback receives the password
                        // to finish the login.
                        loginFragment.loadingStart(true);
                        ParseQuery<ParseUser> query = ParseUser.getQuery();
                        query.whereEqualTo("email", username);


                        query.getFirstInBackground(new EmailLookupCallback(loginFragment, password));
                    } else { //Login with username
                        if (username.length() == 0) {
                            loginFragment.usernameEdit.setError(loginFragment.getString(R.string.email_username));
                            return;
                        }
                        if (password.length() == 0) {
                            loginFragment.passwordEdit.setError(loginFragment.getString(R.string.com_parse_ui_no_password_toast));
                            return;
                        }
                        loginFragment.loadingStart(true);
                        // Logs in directly with the typed username; UsernameLogInCallback gets the
                        // fragment to handle the outcome.
                        ParseUser.logInInBackground(username, password, new UsernameLogInCallback(loginFragment));
                    }

                } else {
                    Snackbar.make(loginFragment.rootView, R.string.login_no_int, -1).show();
                }
            }
            return;

            case 3: {

                //Check if we have an internet connection
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;
                Objects.requireNonNull(welcomeActivity);
                List Facebook_Permission;
                // Read permissions requested during the Facebook login.
                Facebook_Permission = Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_photos", "user_location");
                boolean hasNet = AppUtils.isInternetAvailable(welcomeActivity);
                if (hasNet) {
                    // Both sign-in buttons and the divider are hidden, and all four buttons are
                    // disabled while the progress bar shows, so the login can't be started twice.
                    // FacebookLoginCallback gets the activity to handle the result.
                    welcomeActivity.facebookButton.setEnabled(false);
                    welcomeActivity.facebookButton.setVisibility(View.INVISIBLE);
                    welcomeActivity.emailButton.setEnabled(false);
                    welcomeActivity.emailButton.setVisibility(View.INVISIBLE);
                    welcomeActivity.dividerView.setVisibility(View.INVISIBLE);
                    welcomeActivity.progressBar.setVisibility(View.VISIBLE);
                    welcomeActivity.loginButton.setEnabled(false);
                    welcomeActivity.signUpButton.setEnabled(false);
                    ParseFacebookUtils.logInWithReadPermissionsInBackground(welcomeActivity, Facebook_Permission, new FacebookLoginCallback(welcomeActivity));
                } else {
                    AppUtils.showNoInternet(welcomeActivity);
                }
            }
            return;

            case 4:
                AppUtils.openActivity((Activity) target, UploadsActivity.class);
                return;

            case 5: {
                //Check for permissions
                ChatActivity chatActivity = (ChatActivity) target;
                Objects.requireNonNull(chatActivity);
                PermissionManager permissionManager = PermissionManager.INSTANCE;
                AudioPermissionListener audioPermissionListener = new AudioPermissionListener(chatActivity, true);

                // Asks for audio recording, external storage and camera at once.
                // AudioPermissionListener, built with the chat activity and true, receives the
                // outcome.
                permissionManager.requestPermissions(audioPermissionListener, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
            }
            return;

            case 6:
                ((IncomingActivity) target).declineCall();
                return;


            case 7:
                ((MutualAttractionActivity) target).onBackPressed();
                return;


            case 8: {
                LiveBroadcastFragment fragment = (LiveBroadcastFragment) target;
                // The sheet is cancelled only if it is open, so a tap while it is closed does
                // nothing.
                if (fragment.topSheet.isShowing()) {
                    fragment.topSheet.cancel();
                }
            }
            return;


            case 9: {
                LiveStreamingActivity activity = (LiveStreamingActivity) target;
                Objects.requireNonNull(activity);
                // FollowErrorTask runs on the UI thread and isLive is cleared before the sheet
                // check, so both happen on every tap, even when the more sheet isn't showing.
                activity.runOnUiThread((new FollowErrorTask(activity, 4)));
                activity.isLive = false;

                // The unfollow is chosen in the "more" sheet, which closes; the lookup finds the
                // Follow from the current user to the stream author.
                if (activity.moreSheet != null && activity.moreSheet.isShowing()) {
                    activity.moreSheet.cancel();
                    //look up the follow between the viewer and the streamer
                    ParseQuery<Follow> catchQueryLive = Follow.getQuery();
                    catchQueryLive.whereEqualTo("from_author", activity.currentUser);
                    catchQueryLive.whereEqualTo("to_author", activity.liveStreaming.getAuthor());
                    // UnfollowCallback gets the activity and receives the first matching Follow,
                    // or an error.
                    catchQueryLive.getFirstInBackground(new UnfollowCallback(activity));
                }
            }

            return;


            case 10: {
                // genderSelected holds the radio choice: 1 for SG, 2 for TK, 0 for CP, and -1 for
                // any other code, which checks noAnswer.
                int genderSelected = -1;
                EditProfileActivity editProfileActivity = (EditProfileActivity) target;
                Objects.requireNonNull(editProfileActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(editProfileActivity);
                builder.setTitle(editProfileActivity.getString(R.string.profile_relationship));
                builder.setCancelable(false);
                LayoutInflater inflater = editProfileActivity.getLayoutInflater();
                View content_view = inflater.inflate(R.layout.include_profile_relationship, null);
                builder.setView(content_view);

                RadioGroup group = content_view.findViewById(R.id.relation_group);
                RadioButton noAnswer = content_view.findViewById(R.id.no_answer);
                RadioButton complicated = content_view.findViewById(R.id.relation_complicated);
                RadioButton single = content_view.findViewById(R.id.single);
                RadioButton taken = content_view.findViewById(R.id.taken);

                String relationship = editProfileActivity.user.getRelationship();
                // Switching on a null String throws NullPointerException, and asserts don't run by
                // default on Android, so the user's relationship must be non-null.
                assert relationship != null;
                switch (relationship) {
                    case "SG":
                        genderSelected = 1;
                        break;

                    case "TK":
                        genderSelected = 2;
                        break;

                    case "CP":
                        genderSelected = 0;
                        break;
                }
                switch (genderSelected) {
                    case 1:
                        single.setChecked(true);
                        break;

                    case 2:
                        taken.setChecked(true);
                        break;

                    case 0:
                        complicated.setChecked(true);
                        break;

                    default:
                        noAnswer.setChecked(true);
                        break;

                }
                // The group listener reports each change to the activity while the dialog is open.
                // With setCancelable(false) and no negative button, OK through
                // SaveAndExitClickListener is the only way to close the dialog.
                group.setOnCheckedChangeListener(new RelationshipChangeListener(editProfileActivity));
                builder.setPositiveButton(editProfileActivity.getString(R.string.ok), new SaveAndExitClickListener(editProfileActivity));
                builder.create();
                builder.show();
            }
            return;


            case 11: {
                MyProfileFragment cardViewFragment = (MyProfileFragment) target;
                FragmentActivity activity = cardViewFragment.getActivity();
                // Opens payments with only the payment-type extra, unlike the rewind path in
                // ActionClickListener, which also passes a premium type.
                AppUtils.openActivityWithExtra(activity, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM");
                return;
            }


            case 12: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Objects.requireNonNull(settingsActivity);
                // Opens the help page in WebUrlsActivity, passing its address in the WEB_URL_TYPE
                // extra.
                AppUtils.openActivityWithExtra(settingsActivity, WebUrlsActivity.class, "WEB_URL_TYPE", "https://app.example/new/help.html");
                return;
            }

            default: {
                // Every action number without its own case, not just 13, closes the image picker.
                ImagePickerFragment imagePickerFragment = (ImagePickerFragment) target;
                imagePickerFragment.closePicker();

            }
            return;

        }

    }


}
