/*
 * One click listener class serves many screens: the kind given at construction picks the branch,
 * and the target is cast to the type that branch expects. The branches swipe the encounter card
 * right, open an image picker, start a sign-in, end calls, request chat permissions, switch the
 * connections list to visits, send a greeting, and open several screens. Each branch reads or
 * writes the target's public fields directly, so every target must be paired with the kind for its
 * type.
 */
package app.home.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.parse.google.ParseGoogleUtils;

import app.callbacks.GoogleLoginCallback;
import app.click.PhotoAdapter;
import app.connections.callbacks.ChatPermissionHandler;
import app.connections.callbacks.ConnectionsFragment;
import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import cardstack.SlideAnimation;
import cardstack.SlideDirection;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.encounters.MutualAttractionActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.accountPreferences.AccountPreferencesActivity;
import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;
import home.callback.CardStackFragment;
import listeners.MyProfileFragment;
import permissions.PermissionManager;
import picker.ImagePickerFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch. Values 0 to 10 have their own cases, and any other value falls to the
     * default, which expects an AccountPreferencesActivity.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EncountersAdapter adapter = (EncountersAdapter) this.target;
                CardStackFragment fragment = adapter.fragment;
                // Both crush flags are cleared, so this swipe is not recorded as a crush before
                // the card moves.
                fragment.isCrush = false;
                fragment.isCrushFromAd = false;
                SlideDirection direction = SlideDirection.Right;
                new AccelerateInterpolator();
                AccelerateInterpolator interpolator = new AccelerateInterpolator();
                // A right slide with duration argument 500 and an accelerating interpolator is
                // stored on the layout manager's setting before swipe() is called.
                SlideAnimation animation = new SlideAnimation(direction, 500, interpolator, null);
                fragment.layoutManager.setting.swipeAnimation = animation;
                fragment.cardStackView.swipe();
                return;
            }
            case 1: {
                // Asks for image content limited to JPEG and PNG. The result returns to the
                // fragment's onActivityResult with request code 1001.
                PhotoAdapter picker = (PhotoAdapter) this.target;
                ((ImagePickerFragment) picker.fragment).startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*").putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"}), 1001);
                return;
            }
            case 2: {
                WelcomeActivity activity = (WelcomeActivity) this.target;
                // Acts only while the login sheet is showing. The sheet is dismissed first, and
                // then sign-in starts only if there is a connection; otherwise a no-internet
                // message appears.
                if (activity.loginSheet.isShowing()) {
                    activity.loginSheet.dismiss();
                    if (AppUtils.isInternetAvailable(activity)) {
                        AppUtils.showLoading(activity, false);
                        ParseGoogleUtils.logIn(activity, new GoogleLoginCallback(activity));
                        return;
                    }
                    AppUtils.showNoInternet(activity);
                    return;
                }
                return;
            }
            case 3: {
                CallActivity activity2 = (CallActivity) this.target;
                // The video call ends with reason GIVE_UP and is then also ended on the call
                // manager. The voice call branch below only calls endCall.
                activity2.endCall("GIVE_UP");
                activity2.getCallManager().end(null);
                return;
            }
            case 4: {
                VoiceCallActivity activity3 = (VoiceCallActivity) this.target;
                activity3.endCall("GIVE_UP");
                return;
            }
            case 5: {
                ChatActivity activity4 = (ChatActivity) this.target;
                // Requests storage and camera permissions together, and ChatPermissionHandler
                // receives the outcome for this chat.
                PermissionManager.INSTANCE.requestPermissions(new ChatPermissionHandler(activity4), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
                return;
            }
            case 6: {
                ConnectionsFragment fragment = (ConnectionsFragment) this.target;
                // Switches the connections list to visits. The flags are set, the panel collapses,
                // and the label takes the visits string, which is copied into filterText. Then the
                // visitors load with true passed.
                fragment.pendingRefresh = true;
                fragment.chatsExpanded = true;
                fragment.iconHeader.setImageResource(R.drawable.ic_navigation_bar_visible);
                fragment.expansionPanel.collapse(true);
                fragment.connectionTypeText.setText(Application.getInstance().getBaseContext().getString(R.string.connection_visits));
                fragment.filterText = fragment.connectionTypeText.getText().toString();
                // Only the clear button for the chosen filter stays visible.
                fragment.clearChats.setVisibility(View.GONE);
                fragment.clearOnline.setVisibility(View.GONE);
                fragment.clearVisits.setVisibility(View.VISIBLE);
                fragment.clearFavorites.setVisibility(View.GONE);
                fragment.loadVisitors(true);
                return;
            }
            case 7: {
                MutualAttractionActivity.MutualAttractionAction action = (MutualAttractionActivity.MutualAttractionAction) this.target;
                MutualAttractionActivity activity = action.activity;
                // Passes the matched and current users, the message field and the default greeting
                // from resources to DialogUtils.sayHello.
                DialogUtils.sayHello(activity, activity.matchedUser, activity.currentUser, activity.messageText, activity.getString(R.string.say_hello_message));
                return;
            }
            case 8: {
                ((PopularityActivity) this.target).openFeature("GET_MORE_VISITS");
                return;
            }
            case 9: {
                MyProfileFragment fragment2 = (MyProfileFragment) this.target;
                // Opens PopularityActivity from the fragment's host activity.
                AppUtils.openActivity(fragment2.getActivity(), PopularityActivity.class);
                return;
            }
            case 10: {
                ((ReportBlockActivity) this.target).selectReportReason("STOLEN_PHOTOS");
                return;
            }
            default: {
                // Any kind not listed above ends here, so an unexpected kind with another target
                // type throws ClassCastException.
                AccountPreferencesActivity activity5 = (AccountPreferencesActivity) this.target;
                AppUtils.openActivity(activity5, SettingsNotificationsActivity.class);
                return;
            }
        }
    }
}
