/*
 * Handles clicks for many unrelated screens through one listener class, picking the behaviour from
 * an integer action code fixed at construction. Each case casts the shared target to the one type
 * that case expects, so whoever creates the listener must pair each code with a matching target or
 * the click throws ClassCastException. Codes 0 to 13 have their own cases, and every other value,
 * negatives included, falls to the default case. Most cases hand off to a method or field of the
 * target. The connections case also builds a Parse query and stores it on the fragment before
 * running it in the background.
 */
package app.click;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.parse.ParseQuery;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.auth.CountryActivity;
import dating.inmessage.net.auth.PhoneLoginActivity;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity.MutualAttractionAction;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.BlockedUsersActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.accountPreferences.AccountPreferencesActivity;
import dating.inmessage.net.home.settings.accountPreferences.SettingsPrivacyActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;

import picker.ImagePickerFragment;

import app.connections.callbacks.ChatListFindCallback;
import app.connections.callbacks.ConnectionsFragment;
import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import app.model.Connection;
import app.model.User;
import listeners.BodyHeightDialogClickListener;
import listeners.MyProfileFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Each instance is bound to one target and one action for its whole life, because both fields are
 * final.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Runtime type must match the cast in the case that action selects, for example a
     * CountryActivity for action 1 or a BasicInfoActivity for any unlisted code.
     */
    public final Object target;
    /**
     * Selects the switch case; only 0 to 13 are matched explicitly.
     */
    public final int action;

    public ActionClickListener3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is ignored; the result depends only on the target and action fields.
     */
    @Override
    public final void onClick(View view) {
        // the unused static reads below only touch the target classes
        switch (this.action) {
            case 0:
                // The target here is a holder whose fragment field is cast; requireNonNull throws
                // before any file or intent work if the fragment is missing.
                ImagePickerFragment fragment = (ImagePickerFragment) ((PhotoSelectionHolder) this.target).fragment;
                Objects.requireNonNull(fragment);
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The file name is 10 random characters plus ".jpg" in the app's own pictures
                // folder, handed to the camera app as a content URI that it may write for this
                // capture only. The URI is stored on the fragment before the camera starts, so it
                // is already set when the result for request 1002 arrives.
                File photo = new File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), AppUtils.randomString(10) + ".jpg");
                fragment.imageUri = FileProvider.getUriForFile(fragment.requireContext(), "dating.inmessage.net.fileprovider", photo);
                // Without the write grant the camera app could not write through the provider URI
                // it receives.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // "output" is the standard capture extra, so the camera saves the full image to
                // that URI instead of returning only a thumbnail.
                cameraIntent.putExtra("output", fragment.imageUri);
                // The fragment's result handling must check the same request code, 1002, to pick
                // up the photo at imageUri.
                fragment.startActivityForResult(cameraIntent, 1002);
                return;
            case 1:
                CountryActivity activity = (CountryActivity) this.target;
                activity.finish();
                return;
            case 2:
                WelcomeActivity weLcomeActivity = (WelcomeActivity) this.target;
                // Acts only while the login sheet is visible, so a tap after the sheet has closed
                // opens nothing.
                if (weLcomeActivity.loginSheet.isShowing()) {
                    weLcomeActivity.loginSheet.dismiss();
                    AppUtils.openActivity(weLcomeActivity, PhoneLoginActivity.class);
                    return;
                }
                return;
            case 3:
                CallActivity callActivity = (CallActivity) this.target;
                // The activity ends its own call with the "TERMINATED" status before the call
                // manager is told to end it.
                callActivity.endCall("TERMINATED");
                callActivity.getCallManager().end(null);
                return;
            case 4:
                VoiceCallActivity activity4 = (VoiceCallActivity) this.target;
                // Unlike the video call case, the call manager is not touched here.
                activity4.endCall("TERMINATED");
                return;
            case 5:
                ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.target;
                // Switches the connections list to its online filter: state flags, header icon,
                // collapsed panel, label text, clear buttons, and then a fresh query.
                connectionsFragment.pendingRefresh = true;
                connectionsFragment.chatsExpanded = true;
                connectionsFragment.iconHeader.setImageResource(R.drawable.ic_connections_filter_online);
                connectionsFragment.expansionPanel.collapse(true);
                connectionsFragment.connectionTypeText.setText(Application.getInstance().getBaseContext().getString(R.string.connection_online));
                // Read back from the view after setText, so filterText holds the localized label,
                // not the resource id.
                connectionsFragment.filterText = connectionsFragment.connectionTypeText.getText().toString();
                // Only the clear button for the online filter stays visible.
                connectionsFragment.clearChats.setVisibility(View.GONE);
                connectionsFragment.clearOnline.setVisibility(View.VISIBLE);
                connectionsFragment.clearVisits.setVisibility(View.GONE);
                connectionsFragment.clearFavorites.setVisibility(View.GONE);
                // showingChats is the only flag set true, so later code treats this view as a chat
                // list.
                connectionsFragment.showingAll = false;
                connectionsFragment.showingChats = true;
                connectionsFragment.showingVisits = false;
                connectionsFragment.showingFavorites = false;
                // Loading is shown before the asynchronous query; ChatListFindCallback receives
                // its results.
                connectionsFragment.showLoading();
                // Recent users are those updated at or after AppUtils.getRecentTimestamp().
                ParseQuery<User> usersQuery = User.newQuery();
                usersQuery.whereGreaterThanOrEqualTo("updatedAt", AppUtils.getRecentTimestamp());
                // Message connections from the current user to a recent user; innerQuery2 is the
                // reverse direction, and the OR keeps a chat whichever side started it.
                ParseQuery<Connection> innerQuery1 = Connection.newQuery();
                innerQuery1.whereEqualTo("fromUser", connectionsFragment.currentUser);
                innerQuery1.whereEqualTo("type", "MESSAGE");
                innerQuery1.whereMatchesQuery("toUser", usersQuery);
                ParseQuery<Connection> innerQuery2 = Connection.newQuery();
                innerQuery2.whereEqualTo("toUser", connectionsFragment.currentUser);
                innerQuery2.whereEqualTo("type", "MESSAGE");
                innerQuery2.whereMatchesQuery("fromUser", usersQuery);
                List<ParseQuery<Connection>> queries = Arrays.<ParseQuery<Connection>>asList(new ParseQuery[]{innerQuery2, innerQuery1});
                // Stored on the fragment as currentQuery so the fragment holds the query behind
                // the list it shows.
                connectionsFragment.currentQuery = ParseQuery.or(queries);
                connectionsFragment.currentQuery.whereEqualTo("messageType", "CHAT");
                connectionsFragment.currentQuery.whereEqualTo("type", "MESSAGE");
                connectionsFragment.currentQuery.orderByDescending("updatedAt");
                // The include calls fetch the pointed-to users and message in the same request, so
                // the callback can read them without further queries.
                connectionsFragment.currentQuery.include("fromUser");
                connectionsFragment.currentQuery.include("toUser");
                connectionsFragment.currentQuery.include("message");
                connectionsFragment.currentQuery.findInBackground(new ChatListFindCallback(connectionsFragment));
                return;
            case 6:
                // The target is the action wrapper, and its activity field supplies the matched
                // user.
                MutualAttractionActivity attractionActivityMain = ((MutualAttractionAction) this.target).activity;
                DialogUtils.openProfile(attractionActivityMain, attractionActivityMain.matchedUser, false);
                return;
            case 7:
                LiveStreamingActivity activity6 = (LiveStreamingActivity) this.target;
                activity6.onBackPressed();
                return;
            case 8:
                PopularityActivity activity7 = (PopularityActivity) this.target;
                // "RISE_UP" is the feature key passed to the popularity screen.
                activity7.openFeature("RISE_UP");
                return;
            case 9:
                EditProfileActivity activity8 = (EditProfileActivity) this.target;
                Objects.requireNonNull(activity8);
                // Case 9 builds an input dialog for the user's body height.
                EditText bodyHeight = new EditText(activity8);
                bodyHeight.setSingleLine(true);
                bodyHeight.setMinLines(1);
                // Input type 2 is the number class, so the keyboard offers digits only.
                bodyHeight.setInputType(2);
                // Keeps the field between 2 and 3 ems wide, enough for a value such as 175.
                bodyHeight.setMaxEms(3);
                bodyHeight.setMinEms(2);
                // IME option 6 is the Done action.
                bodyHeight.setImeOptions(6);
                AlertDialog.Builder height = new AlertDialog.Builder(activity8);
                String heightTitle = activity8.getString(R.string.profile_height_title);
                // title, flag and content view are set on the builder
                AlertDialog.Builder heightParams = height;
                heightParams.setTitle(heightTitle);
                // Not cancelable, so back presses and outside taps do not close it; only OK or
                // Cancel do.
                heightParams.setCancelable(false);
                heightParams.setView(bodyHeight);
                // A height of 0 counts as unset and shows the cm hint; otherwise the value is
                // prefilled, so 175 appears as "175".
                if (activity8.user.getBodyHeight() == 0)
                    bodyHeight.setHint(R.string.cm_hint);
                else
                    bodyHeight.setText(String.valueOf(activity8.user.getBodyHeight()));
                // The OK listener gets the activity and the edit field so it can read the typed
                // value; the null cancel listener just closes the dialog.
                height.setPositiveButton(activity8.getString(R.string.ok), new BodyHeightDialogClickListener(activity8, bodyHeight));
                height.setNegativeButton(activity8.getString(R.string.cancel), null);
                height.create();
                height.show();
                return;
            case 10:
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                // Opens payments through the fragment's host activity with PAYMENT_TYPE set to
                // "3X_POPULAR".
                AppUtils.openActivityWithExtra(myProfileFragment.getActivity(),
                        PaymentsActivity.class, "PAYMENT_TYPE",
                        "3X_POPULAR");
                return;
            case 11:
                ReportBlockActivity blockActivity = (ReportBlockActivity) this.target;
                // Passes the fixed reason key "no_report" to the report screen.
                blockActivity.selectReportReason("no_report");
                return;
            case 12:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Objects.requireNonNull(settingsActivity);
                // Opens the blocked users list from settings.
                AppUtils.openActivity(settingsActivity, BlockedUsersActivity.class);
                return;
            case 13:
                AccountPreferencesActivity preferencesActivity = (AccountPreferencesActivity) this.target;
                Objects.requireNonNull(preferencesActivity);
                // Opens the privacy settings screen from account preferences.
                AppUtils.openActivity(preferencesActivity, SettingsPrivacyActivity.class);
                return;
            default:
                // Reached for any action outside 0 to 13, so those listeners must be built with a
                // BasicInfoActivity.
                BasicInfoActivity activity14 = (BasicInfoActivity) this.target;
                activity14.submit();
        }
    }

}
