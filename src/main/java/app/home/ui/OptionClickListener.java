/*
 * Another kind-switched click listener: the constructor stores a target and a kind, and onClick
 * casts the target to the type that kind expects and acts on its public fields. The branches swipe
 * an encounter card left, link an account, end or mute calls, add a favorite connection, switch
 * the connections list to favorites, and start a live stream. Other branches dismiss a nearby
 * explanation, open payment, withdrawal and web screens, show dialogs to edit the kids answer or
 * the name, and begin an external authorization. Nothing is shared between branches beyond the
 * target each one receives.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import app.connections.callbacks.ConnectionsFragment;
import app.connections.callbacks.FavoriteButtonCallback;
import app.connections.callbacks.FavoritedNotifyCallback;
import app.handlers.AppUtils;
import app.model.Connection;
import basicinfo.SaveNameClickListener;
import cardstack.SlideAnimation;
import cardstack.SlideDirection;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.auth.FacebookLink;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.calls.VoiceCallActivity;
import dating.inmessage.net.home.live.LiveActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.live.WithdrawListActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.popularity.PopularityActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.profile.ReportBlockActivity;
import dating.inmessage.net.home.settings.WebUrlsActivity;
import dating.inmessage.net.home.settings.about.AboutActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;
import dating.inmessage.net.modules.instagram.InstagramAuthActivity;
import home.callback.CardStackFragment;
import instagram.InstagramAuthManager;
import listeners.CancelSaveClickListener;
import listeners.KidsOrGenderChangeListener;
import listeners.MyProfileFragment;
import nearby.NearbyFragment;
import oauth.AuthRequest;
import photos.InstagramAuthCallback;
import app.instagram.InstagramFragment;

import java.util.ArrayList;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Branch selector. Values 0 to 14 have their own cases, and every other value reaches the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public OptionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EncountersAdapter adapter = (EncountersAdapter) this.target;
                CardStackFragment fragment = adapter.fragment;
                SlideDirection defaultDirection = SlideDirection.Right;
                new AccelerateInterpolator();
                SlideDirection direction = SlideDirection.Left;
                AccelerateInterpolator interpolator = new AccelerateInterpolator();
                // Mirrors the like swipe in MultiActionClickListener but slides left, and unlike
                // that branch it leaves the fragment's crush flags unchanged.
                SlideAnimation animation = new SlideAnimation(direction, 500, interpolator, null);
                fragment.layoutManager.setting.swipeAnimation = animation;
                fragment.cardStackView.swipe();
                return;
            }
            case 1: {
                ((FacebookLink) this.target).linkAccount();
                return;
            }
            case 2: {
                CallActivity activity = (CallActivity) this.target;
                // Same steps as the video call branch of MultiActionClickListener: the call ends
                // with reason GIVE_UP and is then ended on the call manager.
                activity.endCall("GIVE_UP");
                activity.getCallManager().end(null);
                return;
            }
            case 3: {
                VoiceCallActivity activity2 = (VoiceCallActivity) this.target;
                // Toggles the button's selected state, and the new state is what goes to
                // muteLocalAudioStream. For example, an unselected button becomes selected, shows
                // the audio-on icon, hides the status text and passes true.
                if (activity2.muteButton.isSelected()) {
                    activity2.muteButton.setSelected(false);
                    activity2.muteButton.setImageResource(R.drawable.ic_videocall_audio_off);
                    activity2.statusText.setText(R.string.video_chat_off);
                    // The status text shows only while the button is unselected.
                    activity2.statusText.setVisibility(View.VISIBLE);
                } else {
                    activity2.muteButton.setSelected(true);
                    activity2.muteButton.setImageResource(R.drawable.ic_videocall_audio_on);
                    activity2.statusText.setText(R.string.video_chat_on);
                    activity2.statusText.setVisibility(View.GONE);
                }
                // Read after the toggle, so the engine receives the state that was just set.
                activity2.getRtcEngine().muteLocalAudioStream(activity2.muteButton.isSelected());
                return;
            }
            case 4: {
                FavoriteButtonCallback callback = (FavoriteButtonCallback) this.target;
                // The button and icon change before the save finishes. The FAVORITE connection
                // from currentUser to otherUser saves in the background and reports to
                // FavoritedNotifyCallback.
                callback.activity.favoriteButton.setEnabled(false);
                callback.activity.favoriteButton.setImageResource(R.drawable.ic_profile_favorite_added);
                Connection favorite = new Connection();
                favorite.put("fromUser", callback.activity.currentUser);
                favorite.put("toUser", callback.activity.otherUser);
                favorite.put("type", "FAVORITE");
                favorite.saveInBackground(new FavoritedNotifyCallback(callback));
                return;
            }
            case 5: {
                ConnectionsFragment fragment = (ConnectionsFragment) this.target;
                // Unlike the visits branch in MultiActionClickListener, pendingRefresh is cleared
                // here and the header icon is left unchanged.
                fragment.pendingRefresh = false;
                fragment.chatsExpanded = true;
                fragment.expansionPanel.collapse(true);
                fragment.connectionTypeText.setText(Application.getInstance().getBaseContext().getString(R.string.connection_favorites));
                fragment.filterText = fragment.connectionTypeText.getText().toString();
                // As in the visits branch, only one clear button stays visible, here the favorites
                // one. The total counter is set from favoriteCount before the favorites load.
                fragment.clearChats.setVisibility(View.GONE);
                fragment.clearOnline.setVisibility(View.GONE);
                fragment.clearVisits.setVisibility(View.GONE);
                fragment.clearFavorites.setVisibility(View.VISIBLE);
                fragment.updateTotalCounter(fragment.favoriteCount);
                fragment.loadFavorites(true);
                return;
            }
            case 6: {
                LiveActivity activity3 = (LiveActivity) this.target;
                if (AppUtils.isInternetAvailable(activity3)) {
                    Intent intent = new Intent(activity3, LiveStreamingActivity.class);
                    intent.putExtra("LIVE_STREAMING_TYPE", 1);
                    // LiveActivity finishes right after the launch, so back does not return to it.
                    // Without a connection, only a message is shown.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With CLEAR_TOP, if a LiveStreamingActivity is already running in the task,
                    // the activities above it are closed instead of a second one being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity3.startActivity(intent);
                    activity3.finish();
                    return;
                }
                AppUtils.showMessage(activity3, activity3.getString(R.string.not_internet_connection), true);
                return;
            }
            case 7: {
                ((LiveStreamingActivity) this.target).finish();
                return;
            }
            case 8: {
                NearbyFragment fragment2 = (NearbyFragment) this.target;
                // The flag is stored as false before the explanation is hidden.
                fragment2.preferences.putBoolean("IS_NEARBY_NEW", false);
                fragment2.explanationView.setVisibility(View.GONE);
                return;
            }
            case 9: {
                PopularityActivity activity4 = (PopularityActivity) this.target;
                AppUtils.openActivityWithExtras(activity4, PaymentsActivity.class, "PAYMENT_TYPE", "DATOO_PREMIUM", "PREMIUM_TYPE", "PREMIUM_TYPE");
                return;
            }
            case 10: {
                EditProfileActivity activity5 = (EditProfileActivity) this.target;
                // The dialog cannot be cancelled, so it closes only through its OK button.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity5);
                builder.setTitle(activity5.getString(R.string.profile_children));
                builder.setCancelable(false);
                View inflate = activity5.getLayoutInflater().inflate(R.layout.include_profile_kids, null);
                RadioGroup group = inflate.findViewById(R.id.kids_group);
                RadioButton button = inflate.findViewById(R.id.no_answer);
                RadioButton button2 = inflate.findViewById(R.id.kids_grown);
                RadioButton button3 = inflate.findViewById(R.id.kids_already);
                RadioButton button4 = inflate.findViewById(R.id.kids_no_never);
                RadioButton button5 = inflate.findViewById(R.id.kids_someday);
                builder.setView(inflate);
                // Reads the stored kids code from the user being edited on the activity.
                String kids = activity5.user.getKids();
                // Stored kids codes select the matching radio button
                switch (kids) {
                    case "AH": {
                        button3.setChecked(true);
                        break;
                    }
                    case "GU": {
                        button2.setChecked(true);
                        break;
                    }
                    case "NN": {
                        button4.setChecked(true);
                        break;
                    }
                    case "SY": {
                        button5.setChecked(true);
                        break;
                    }
                    // Any code not matched above checks the no_answer button, so exactly one
                    // button starts checked.
                    default: {
                        button.setChecked(true);
                    }
                }
                // The change listener is attached after the initial check, so setting the stored
                // answer does not trigger it.
                group.setOnCheckedChangeListener(new KidsOrGenderChangeListener(activity5, 0));
                builder.setPositiveButton(activity5.getString(R.string.ok), new CancelSaveClickListener(activity5));
                builder.create();
                builder.show();
                return;
            }
            case 11: {
                MyProfileFragment fragment3 = (MyProfileFragment) this.target;
                // Opens the withdrawal list from the fragment's host activity.
                AppUtils.openActivity(fragment3.getActivity(), WithdrawListActivity.class);
                return;
            }
            // Uses the same reporting call as kind 10 of MultiActionClickListener, with a
            // different reason code.
            case 12: {
                ((ReportBlockActivity) this.target).selectReportReason("RUSE_OR_ABUSIVE");
                return;
            }
            case 13: {
                AboutActivity activity6 = (AboutActivity) this.target;
                // Opens WebUrlsActivity with the page address under the WEB_URL_TYPE extra key.
                AppUtils.openActivityWithExtra(activity6, WebUrlsActivity.class, "WEB_URL_TYPE", "https://app.example/new/privacy.html");
                return;
            }
            case 14: {
                BasicInfoActivity activity7 = (BasicInfoActivity) this.target;
                EditText editText = new EditText(activity7);
                // IME option 6 is the platform's done action, so the keyboard shows a done key.
                editText.setImeOptions(6);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity7);
                builder2.setTitle(activity7.getString(R.string.name));
                builder2.setCancelable(false);
                builder2.setView(editText);
                // The field is prefilled with the current display name. SaveNameClickListener
                // receives the EditText itself rather than its text, so the field's content at
                // click time is available to it.
                editText.setText(activity7.user.getDisplayName());
                builder2.setPositiveButton(activity7.getString(R.string.ok), new SaveNameClickListener(activity7, editText));
                builder2.setNegativeButton(activity7.getString(R.string.cancel), null);
                builder2.create();
                builder2.show();
                return;
            }
            default: {
                InstagramFragment fragment4 = (InstagramFragment) this.target;
                // Requests the scopes user_profile and user_media. The request and its callback
                // are stored on the manager's pendingRequest before the auth activity starts, so
                // the request is in place when that activity runs.
                ArrayList arrayList = new ArrayList();
                arrayList.add("user_profile");
                arrayList.add("user_media");
                InstagramAuthManager.instance.pendingRequest = new AuthRequest(arrayList, new InstagramAuthCallback(fragment4));
                // The activity starts from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is needed.
                Context context = Application.getInstance();
                Intent intent2 = new Intent(context, InstagramAuthActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }
}
