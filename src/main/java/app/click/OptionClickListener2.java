/*
 * Dispatches clicks by an integer action code to one of sixteen behaviours, each casting the
 * shared target to the type that case expects. Codes 0 to 14 have their own cases, and every other
 * value falls to the default, which expects an AccountPreferencesActivity. Several cases toggle
 * view state in place, such as photo selection and the speakerphone. Others start Facebook
 * linking, the login screen, or a payments screen whose extras name the premium feature being
 * sold. One case builds a dialog of radio buttons that is preset from the user's stored living
 * code.
 */
package app.click;

import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;

import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

import dating.inmessage.net.R;
import dating.inmessage.net.auth.FacebookLink;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.authUtils.AngopapoLoginActivity;
import dating.inmessage.net.home.HomeActivity;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.encounters.LikedYouActivity;
import dating.inmessage.net.home.live.LiveActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.WebUrlsActivity;
import dating.inmessage.net.home.settings.about.AboutActivity;
import dating.inmessage.net.home.settings.accountPreferences.AccountPreferencesActivity;
import dating.inmessage.net.home.settings.accountPreferences.SettingsInvisibleModeActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;

import app.callbacks.FacebookLinkCallback;
import app.connections.callbacks.ConnectionsFragment;
import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import listeners.DismissSaveClickListener;
import listeners.LivingChangeListener;
import listeners.MyProfileFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Pairs one target with one action code for its whole life; a mismatched pair fails with
 * ClassCastException on click.
 */
public final class OptionClickListener2 implements View.OnClickListener {

    /**
     * Must match the type cast in the case that action selects.
     */
    public final Object target;
    /**
     * Values 0 to 14 are matched explicitly; any other goes to the default case.
     */
    public final int action;

    public OptionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is not used; only the stored fields decide what happens.
     */
    @Override
    public final void onClick(View view) {
        // the unused static reads below only touch the target classes
        switch (this.action) {
            case 0:
                // Toggles a photo's selection. The photo's selected flag, not the view, decides
                // the direction, and the matching callback runs after setSelected.
                PhotoSelectionHolder.SelectionItem selectionItem =
                        (PhotoSelectionHolder.SelectionItem) this.target;
                if (selectionItem.photo.selected) {
                    selectionItem.setSelected(false);
                    selectionItem.unselectCallback.onUnselected(selectionItem.photo);
                } else {
                    selectionItem.setSelected(true);
                    selectionItem.selectCallback.onSelected(selectionItem.photo);
                }
                return;
            case 1:
                FacebookLink facebookLink = (FacebookLink) this.target;
                Objects.requireNonNull(facebookLink);
                // Linking applies to whichever Parse user is currently logged in.
                ParseUser user = ParseUser.getCurrentUser();
                // Both buttons and the spinner are disabled and hidden, and the overlay is shown,
                // so nothing can be tapped while linking runs.
                facebookLink.linkButton.setEnabled(false);
                facebookLink.linkButton.setVisibility(View.INVISIBLE);
                facebookLink.skipButton.setEnabled(false);
                facebookLink.skipButton.setVisibility(View.INVISIBLE);
                facebookLink.spinner.setVisibility(View.INVISIBLE);
                facebookLink.progressOverlay.setVisibility(View.VISIBLE);
                // The resource set on the next line replaces this background.
                facebookLink.progressOverlay.setBackgroundColor(Color.WHITE);
                facebookLink.progressOverlay.setBackgroundResource(R.color.white);
                // These are the Facebook read permissions requested during linking.
                List permissions =
                        Arrays.asList("public_profile", "email", "user_birthday",
                                "user_gender", "user_photos", "user_location");
                // Linking starts only if the user is not already linked. The callback gets the
                // activity, the user and 0; an already linked user goes on through it at once.
                if (!ParseFacebookUtils.isLinked(user))
                    ParseFacebookUtils.linkWithReadPermissionsInBackground(user, facebookLink,
                            permissions, new FacebookLinkCallback(facebookLink, user, 0));
                else
                    new FacebookLinkCallback(facebookLink, user, 0).done(null);
                return;
            case 2:
                WelcomeActivity signInActivity = (WelcomeActivity) this.target;
                // Does nothing unless the login sheet is showing.
                if (signInActivity.loginSheet.isShowing()) {
                    signInActivity.loginSheet.dismiss();
                    // Opens the login screen with the app logo, button text and help text passed
                    // as extras.
                    Class clazz = AngopapoLoginActivity.class;
                    Integer appLogo = R.mipmap.ic_launcher;
                    String loginButtonText = signInActivity.getString(R.string.sign_in);
                    String helpText = signInActivity.getString(R.string.forgot_pass);
                    Intent intent = new Intent(signInActivity, (Class) clazz);
                    Bundle extras = new Bundle();
                    // Each extra is added only when its value is non-null, so the login screen
                    // must allow for a missing key.
                    if (appLogo != null)
                        extras.putInt("AngopapoLogin.APP_LOGO", appLogo);
                    if (loginButtonText != null)
                        extras.putCharSequence("AngopapoLogin.PARSE_LOGIN_BUTTON_TEXT",
                                loginButtonText);
                    if (helpText != null)
                        extras.putCharSequence("AngopapoLogin.PARSE_LOGIN_HELP_TEXT", helpText);
                    intent.putExtras(extras);
                    // Request code 0 is what WelcomeActivity's result handling will receive.
                    signInActivity.startActivityForResult(intent, 0);
                }
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Uploads open only when the home dialog was showing, after it is dismissed.
                if (homeActivity.dialog.isShowing()) {
                    homeActivity.dialog.dismiss();
                    AppUtils.openActivity(homeActivity, UploadsActivity.class);
                }
                return;
            case 4:
                CallActivity callActivity = (CallActivity) this.target;
                // Ends the call locally with "TERMINATED", then ends it in the call manager.
                callActivity.endCall("TERMINATED");
                callActivity.getCallManager().end(null);
                return;
            case 5:
                VoiceCallActivity callActivityMain = (VoiceCallActivity) this.target;
                // The button's selected state is the source of truth. Off sets the off icon and
                // shows the status text; on sets the on icon and hides the text.
                if (callActivityMain.speakerButton.isSelected()) {
                    callActivityMain.speakerButton.setSelected(false);
                    callActivityMain.speakerButton
                            .setImageResource(R.drawable.ic_videocall_speaker_off);
                    callActivityMain.statusText.setText(R.string.video_chat_off);
                    callActivityMain.statusText.setVisibility(View.VISIBLE);
                } else {
                    callActivityMain.speakerButton.setSelected(true);
                    callActivityMain.speakerButton.setImageResource(R.drawable.ic_videocall_speaker_on);
                    callActivityMain.statusText.setText(R.string.video_chat_on);
                    callActivityMain.statusText.setVisibility(View.GONE);
                }
                // Runs after the branch so the engine's speakerphone follows the new button state.
                callActivityMain.getRtcEngine()
                        .setEnableSpeakerphone(callActivityMain.speakerButton.isSelected());
                return;
            case 6:
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Opens the profile of the other user in this chat.
                DialogUtils.openProfile(chatActivity, chatActivity.otherUser, false);
                return;
            case 7:
                ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.target;
                // The panel collapses before navigation in both branches.
                connectionsFragment.expansionPanel.collapse(true);
                boolean premium = connectionsFragment.currentUser.isPremium();
                // Premium users go to the liked-you list; others go to payments with PREMIUM_TYPE
                // set to "DATOO_PREMIUM_LIKED".
                if (premium)
                    AppUtils.openActivity(connectionsFragment.getActivity(), LikedYouActivity.class);
                else {
                    AppUtils.openActivityWithExtras(connectionsFragment.getActivity(),
                            PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM",
                            "PREMIUM_TYPE", "DATOO_PREMIUM_LIKED");
                }
                return;
            case 8:
                LiveActivity liveActivity = (LiveActivity) this.target;
                // Routes through the live screen's back handling instead of calling finish
                // directly.
                liveActivity.onBackPressed();
                return;
            case 9:
                LiveStreamingActivity streamingActivity = (LiveStreamingActivity) this.target;
                // The streaming screen is closed with finish, bypassing its back handling.
                streamingActivity.finish();
                return;
            case 10:
                PopularityActivity activity7 = (PopularityActivity) this.target;
                // "ADD_EXTRA_SHOWS" is the feature key passed to the popularity screen.
                activity7.openFeature("ADD_EXTRA_SHOWS");
                return;
            case 11:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                Objects.requireNonNull(editProfileActivity);
                // Case 11 builds a non-cancelable dialog that shows the user's living situation as
                // radio buttons.
                AlertDialog.Builder living = new AlertDialog.Builder(editProfileActivity);
                String livingTitle = editProfileActivity.getString(R.string.profile_living);
                // title, flag and content view are set on the builder
                AlertDialog.Builder livingParams = living;
                livingParams.setTitle(livingTitle);
                livingParams.setCancelable(false);
                View layout = editProfileActivity.getLayoutInflater()
                        .inflate(R.layout.include_profile_living, null);
                // living is the same builder as livingParams.
                living.setView(layout);
                RadioGroup livingGroup = layout.findViewById(R.id.living_group);
                RadioButton livingNoAnswer = layout.findViewById(R.id.no_answer);
                RadioButton livingMyself = layout.findViewById(R.id.living_myself);
                RadioButton livingStudent = layout.findViewById(R.id.living_student);
                RadioButton livingParents = layout.findViewById(R.id.living_parents);
                RadioButton livingPartner = layout.findViewById(R.id.living_partner);
                RadioButton livingRoom = layout.findViewById(R.id.living_room);
                // livingIndex maps the stored two-letter code to a button; -1 means no code
                // matched.
                byte livingIndex = -1;
                // A string switch on the hash with an equals check on each branch; "MS" hashes to
                // 77 * 31 + 83 = 2470. getLiving() must not be null, or hashCode throws.
                switch (editProfileActivity.user.getLiving().hashCode()) {
                    case 2470:
                        if (editProfileActivity.user.getLiving().equals("MS"))
                            livingIndex = 0;
                        break;
                    case 2558:
                        if (editProfileActivity.user.getLiving().equals("PN"))
                            livingIndex = 1;
                        break;
                    case 2562:
                        if (editProfileActivity.user.getLiving().equals("PR"))
                            livingIndex = 2;
                        break;
                    case 2619:
                        if (editProfileActivity.user.getLiving().equals("RM"))
                            livingIndex = 3;
                        break;
                    case 2641:
                        if (editProfileActivity.user.getLiving().equals("SD"))
                            livingIndex = 4;
                }
                // 0 MS selects myself, 1 PN partner, 2 PR parents, 3 RM room and 4 SD student; any
                // other code, including an unknown one, selects no answer.
                switch (livingIndex) {
                    case 0:
                        livingMyself.setChecked(true);
                        break;
                    case 1:
                        livingPartner.setChecked(true);
                        break;
                    case 2:
                        livingParents.setChecked(true);
                        break;
                    case 3:
                        livingRoom.setChecked(true);
                        break;
                    case 4:
                        livingStudent.setChecked(true);
                        break;
                    default:
                        livingNoAnswer.setChecked(true);
                        break;
                }
                // Attached after the preset setChecked call, so that initial check does not fire
                // LivingChangeListener.
                livingGroup.setOnCheckedChangeListener(
                        new LivingChangeListener(editProfileActivity));
                // OK is the only button and the dialog is not cancelable, so
                // DismissSaveClickListener is the only way out.
                living.setPositiveButton(editProfileActivity.getString(R.string.ok),
                        new DismissSaveClickListener(editProfileActivity));
                living.create();
                living.show();
                return;
            case 12:
                MyProfileFragment profileFragment = (MyProfileFragment) this.target;
                // Opens uploads through the fragment's host activity.
                AppUtils.openActivity(profileFragment.getActivity(), UploadsActivity.class);
                return;
            case 13:
                ReportBlockActivity activity13 = (ReportBlockActivity) this.target;
                // Passes the reason key "INAPPROPRIATE_CONTENT" to the report screen.
                activity13.selectReportReason("INAPPROPRIATE_CONTENT");
                return;
            case 14:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                Objects.requireNonNull(aboutActivity);
                // The terms page address travels in the WEB_URL_TYPE extra.
                AppUtils.openActivityWithExtra(aboutActivity, WebUrlsActivity.class,
                        "WEB_URL_TYPE", "https://app.example/new/terms.html");
                return;
            default:
                // Default case: premium users open invisible mode; others go to payments with
                // PREMIUM_TYPE set to "DATOO_PREMIUM_INCOGNITO".
                AccountPreferencesActivity preferencesActivity = (AccountPreferencesActivity) this.target;
                boolean premiumUser = preferencesActivity.currentUser.isPremium();
                if (premiumUser)
                    AppUtils.openActivity(preferencesActivity, SettingsInvisibleModeActivity.class);
                else
                    AppUtils.openActivityWithExtras(preferencesActivity, PaymentsActivity.class,
                            "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE",
                            "DATOO_PREMIUM_INCOGNITO");
        }
    }

}
