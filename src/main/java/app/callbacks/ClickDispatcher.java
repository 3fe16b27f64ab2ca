/*
 * Routes a click to one of several unrelated UI actions, picked by the int kind fixed at
 * construction. Each branch casts target to the type it needs, so a kind paired with a target of
 * another type throws ClassCastException on the click. The branches clear the country search,
 * switch the call camera, and toggle the chat attachment panel and build its photo grid. Others
 * switch the connections list to chats, open a chat or a screen, show the sexuality picker dialog
 * and toggle the block checkbox. Any kind outside 0 to 8 takes the default branch, which opens the
 * about screen from settings.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.auth.CountryActivity;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity.MutualAttractionAction;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.about.AboutActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.handlers.AppUtils;
import app.click.PhotoChooserAdapter;
import app.home.ui.MultiActionClickListener;
import app.connections.callbacks.ChatPermissionHandler;
import app.connections.callbacks.ConnectionsFragment;
import app.live.callbacks.RadioPreferenceListener;
import app.call.tasks.BaseCallActivity;
import listeners.ConfirmSaveClickListener;
import listeners.MyProfileFragment;
import permissions.PermissionManager;
import decorations.GridSpacingDecoration;

public final class ClickDispatcher implements
        View.OnClickListener {
    /**
     * Object the chosen branch acts on; its runtime type must match what the case for kind casts
     * it to.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: values 0 to 8 have their own case, and any other value takes
     * the default.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                CountryActivity countryActivity = (CountryActivity) this.target;
                // A null text skips the reset. Otherwise the field is cleared and the full
                // allCountries list is handed to resetCountries with the adapter.
                if (countryActivity.searchInput.getText() != null) {
                    countryActivity.searchInput.setText("");
                    AppUtils.resetCountries(countryActivity, countryActivity.allCountries, countryActivity.countryAdapter);
                }
                break;
            case 1:
                LikedCallback likedCallback = (LikedCallback) this.target;
                // Delegates to the controller held by the LikedCallback target.
                likedCallback.controller.handleClick();
                break;
            case 2:
                // The target is cast to CallActivity but used through its BaseCallActivity type to
                // reach the RTC engine.
                BaseCallActivity callActivity = (CallActivity) this.target;
                callActivity.getRtcEngine().switchCamera();
                break;
            case 3:
                ChatActivity chatActivity = (ChatActivity) this.target;
                // A second click closes the panel and restores the multimedia icon.
                if (chatActivity.attachmentPanel.getVisibility() == View.VISIBLE) {
                    chatActivity.attachmentPanel.setVisibility(View.GONE);
                    chatActivity.multimediaButton.setImageResource(R.drawable.ic_chat_control_action_multimedia);
                } else {
                    chatActivity.attachmentPanel.setVisibility(View.VISIBLE);
                    chatActivity.multimediaButton.setImageResource(R.drawable.ic_chat_control_action_keyboard);
                    // The keyboard and emoji popup are dismissed so they do not cover the panel
                    // that just opened.
                    chatActivity.hideKeyboard(v);
                    if (chatActivity.emojiPopup.isShowing()) {
                        chatActivity.emojiPopup.dismiss();
                    }

                    // A fresh list and adapter are built on each opening, so photos gathered
                    // during an earlier opening are not kept.
                    chatActivity.galleryPhotos = new ArrayList();
                    chatActivity.photoAdapter = new PhotoChooserAdapter(chatActivity, chatActivity.galleryPhotos);
                    // The activity is attached to the PermissionManager singleton before the
                    // request. The gallery state is set before any permission result comes back.
                    PermissionManager.INSTANCE.attach(chatActivity);
                    chatActivity.updateGalleryState(true, false);
                    PermissionManager.INSTANCE.requestPermissions(new ChatPermissionHandler(chatActivity), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    // The camera button is rebound on each opening to a MultiActionClickListener
                    // of kind 5 for this activity.
                    chatActivity.cameraButton.setOnClickListener(new MultiActionClickListener(chatActivity, 5));
                    chatActivity.photoList.setAdapter(chatActivity.photoAdapter);
                    // Three spans, vertical.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    GridSpacingDecoration decoration = new GridSpacingDecoration(chatActivity, R.dimen.item_offset);
                    // Walks backwards so removing at i does not shift indexes still to be visited.
                    // Dropping earlier GridSpacingDecoration instances keeps the spacing from
                    // stacking each time the panel reopens.
                    for (int i = chatActivity.photoList.getItemDecorationCount() - 1; i >= 0; i--) {
                        if (chatActivity.photoList.getItemDecorationAt(i) instanceof GridSpacingDecoration) {
                            chatActivity.photoList.removeItemDecorationAt(i);
                        }
                    }
                    chatActivity.photoList.addItemDecoration(decoration);
                    chatActivity.photoList.setBackgroundResource(R.color.white);
                    // Opaque white replaces the resource background set above.
                    chatActivity.photoList.setBackgroundColor(Color.WHITE);
                    chatActivity.photoList.setLayoutManager(layoutManager);
                }
                break;
            case 4:
                ConnectionsFragment connectionsFragment = (ConnectionsFragment) this.target;
                // Clears pendingRefresh and marks chats as the expanded type before the filter
                // panel collapses.
                connectionsFragment.pendingRefresh = false;
                connectionsFragment.chatsExpanded = true;
                connectionsFragment.expansionPanel.collapse(true);
                // The label comes from the Application's base context, and filterText is then read
                // back from the label, so both hold the same text.
                connectionsFragment.connectionTypeText.setText(Application.getInstance().getBaseContext().getString(R.string.connection_chats));
                connectionsFragment.filterText = connectionsFragment.connectionTypeText.getText().toString();
                // Only the chats clear control stays visible; the online, visits and favorites
                // controls are hidden.
                connectionsFragment.clearChats.setVisibility(View.VISIBLE);
                connectionsFragment.clearOnline.setVisibility(View.GONE);
                connectionsFragment.clearVisits.setVisibility(View.GONE);
                connectionsFragment.clearFavorites.setVisibility(View.GONE);
                // The counter shows messageCount before the chat list reloads with true.
                connectionsFragment.updateTotalCounter(connectionsFragment.messageCount);
                connectionsFragment.loadChats(true);
                break;
            case 5:
                // The target is a MutualAttractionAction; the chat opens from its enclosing
                // activity for matchedUser.
                MutualAttractionActivity mutualActivity = ((MutualAttractionAction) this.target).activity;
                AppUtils.openChat(mutualActivity, mutualActivity.matchedUser);
                break;
            case 6:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                // A null target fails here with NullPointerException before any dialog is built.
                Objects.requireNonNull(editProfileActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(editProfileActivity);
                String title = editProfileActivity.getString(R.string.profile_sexuality);
                AlertDialog.Builder params = builder;
                params.setTitle(title);
                // Back presses and outside taps do not close the dialog, so it is left through its
                // positive button.
                params.setCancelable(false);
                View dialogView = editProfileActivity.getLayoutInflater().inflate(R.layout.include_profile_sexuality, null);
                builder.setView(dialogView);
                RadioGroup sexualityGroup = dialogView.findViewById(R.id.sexuality_group);
                RadioButton noAnswerButton = dialogView.findViewById(R.id.no_answer);
                RadioButton bisexualButton = dialogView.findViewById(R.id.bisexual);
                RadioButton lesbianButton = dialogView.findViewById(R.id.lesbian);
                RadioButton askMeButton = dialogView.findViewById(R.id.ask_me);
                RadioButton straightButton = dialogView.findViewById(R.id.straight);
                String sexuality = editProfileActivity.user.getSexuality();
                // A null stored value throws here rather than inside the hashCode switch.
                Objects.requireNonNull(sexuality);
                int choice;
                // Each hashCode case is confirmed with equals, so a different string sharing that
                // hash gets -1. Example: "BS" takes case 2129, passes equals and sets choice 1,
                // which checks the bisexual button.
                switch (sexuality.hashCode()) {
                    case 2092:
                        if (sexuality.equals("AM")) {
                            choice = 0;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 2129:
                        if (sexuality.equals("BS")) {
                            choice = 1;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 2422:
                        if (sexuality.equals("LB")) {
                            choice = 2;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 2657:
                        if (sexuality.equals("ST")) {
                            choice = 3;
                        } else {
                            choice = -1;
                        }
                        break;
                    default:
                        choice = -1;
                }

                // Maps choice to one button. -1, from any unknown or unmatched code, checks
                // no_answer.
                switch (choice) {
                    case 0:
                        askMeButton.setChecked(true);
                        break;
                    case 1:
                        bisexualButton.setChecked(true);
                        break;
                    case 2:
                        lesbianButton.setChecked(true);
                        break;
                    case 3:
                        straightButton.setChecked(true);
                        break;
                    default:
                        noAnswerButton.setChecked(true);
                }

                // The listener is attached after the initial setChecked, so preselecting the
                // stored value does not fire it.
                sexualityGroup.setOnCheckedChangeListener(new RadioPreferenceListener(editProfileActivity, 1));
                // OK hands the result to ConfirmSaveClickListener for this activity.
                builder.setPositiveButton(editProfileActivity.getString(R.string.ok), new ConfirmSaveClickListener(editProfileActivity));
                builder.create();
                builder.show();
                break;
            case 7:
                MyProfileFragment profileFragment = (MyProfileFragment) this.target;
                // Uploads opens from the fragment's host activity.
                AppUtils.openActivity(profileFragment.getActivity(), UploadsActivity.class);
                break;
            case 8:
                ReportBlockActivity reportBlockActivity = (ReportBlockActivity) this.target;
                // Flips blockConfirmed and sets the checkbox to the new value, so the two stay
                // equal.
                if (reportBlockActivity.blockConfirmed) {
                    reportBlockActivity.blockCheckBox.setChecked(false);
                    reportBlockActivity.blockConfirmed = false;
                } else {
                    reportBlockActivity.blockCheckBox.setChecked(true);
                    reportBlockActivity.blockConfirmed = true;
                }
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Objects.requireNonNull(settingsActivity);
                AppUtils.openActivity(settingsActivity, AboutActivity.class);
        }
    }
}
