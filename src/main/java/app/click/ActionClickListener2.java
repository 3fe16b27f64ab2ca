/*
 * Dispatches a click to one of several screen actions, chosen by an integer kind that is fixed at
 * construction along with a target object. onClick switches on kind and casts target to the type
 * that branch needs. Depending on the branch, it updates a purchase selection, builds and shows a
 * sign-in sheet, finishes or opens an activity, activates a feature, or closes a dialog. Kind and
 * target are final, so each listener does one thing for its whole life. A mismatched pair fails
 * with ClassCastException only when the click happens, not when the listener is built.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import home.callback.CardStackFragment;
import app.handlers.AppUtils;
import app.handlers.DialogUtils;
import app.home.ui.MultiActionClickListener;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.connections.ChatActivity;
import dating.inmessage.net.home.connections.FeatureActivationActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;
import listeners.MyProfileFragment;

import java.util.Objects;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 6 fall through to the default branch.
     */
    public final int kind;
    /**
     * Held as a strong reference, so the screen or holder stays reachable for as long as the view
     * keeps this listener.
     */
    public final Object target;

    /**
     * The caller must pair object with kind: 0 a ConnectionViewHolder, 1 WelcomeActivity, 2
     * ChatActivity, 3 FeatureActivationActivity, 4 CardStackFragment (its filter sheet), 5 EditProfileActivity, 6
     * MyProfileFragment, anything else SettingsActivity.
     */
    public ActionClickListener2(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        PaymentsActivity paymentsActivity;
        int i;
        WelcomeActivity welcomeActivity;
        boolean canShow;
        LinearLayout linearLayout;
        switch (this.kind) {
            case 0:
                ConnectionsAdapter.ConnectionViewHolder connectionViewHolder = (ConnectionsAdapter.ConnectionViewHolder) this.target;
                // The selection is a static field shared by every ConnectionsAdapter instance; it
                // is written before notifyDataSetChanged so rows rebound by that refresh can read
                // the new position.
                ConnectionsAdapter.selectedPosition = connectionViewHolder.getAdapterPosition();
                ConnectionsAdapter.ConnectionViewHolder.ConnectionOwner connectionOwner = connectionViewHolder.owner;
                SkuDetails skuDetails = connectionViewHolder.sku;
                // The holder's owner must be a PaymentsActivity; its sku list is refreshed and the
                // clicked SkuDetails is stored in selectedSku.
                paymentsActivity = (PaymentsActivity) connectionOwner;
                paymentsActivity.skuAdapter.notifyDataSetChanged();
                paymentsActivity.selectedSku = skuDetails;
                return;
            case 1:
                welcomeActivity = (WelcomeActivity) this.target;
                Objects.requireNonNull(welcomeActivity);
                // Each click builds a fresh sheet and overwrites loginSheet, so the activity keeps
                // a reference only to the latest one.
                welcomeActivity.loginSheet = new BottomSheetDialog(welcomeActivity, R.style.AppBottomSheetDialogTheme);
                welcomeActivity.loginSheet.setContentView(R.layout.include_login_sheet);
                welcomeActivity.loginSheet.setCancelable(true);
                LinearLayout linearLayout3 = welcomeActivity.loginSheet.findViewById(R.id.phone_login);
                LinearLayout linearLayout4 = welcomeActivity.loginSheet.findViewById(R.id.google_login);
                linearLayout = welcomeActivity.loginSheet.findViewById(R.id.email_login);
                // The three sign-in rows get three different listener classes, each with kind 2
                // and the activity as target; what each row does is decided in those classes.
                linearLayout3.setOnClickListener(new ActionClickListener3(welcomeActivity, 2));
                linearLayout4.setOnClickListener(new MultiActionClickListener(welcomeActivity, 2));
                linearLayout.setOnClickListener(new OptionClickListener2(welcomeActivity, 2));
                Dialog dialog = welcomeActivity.loginSheet;
                // The sheet is shown only when it is non-null and not already on screen; both
                // returns end the click the same way.
                canShow = dialog != null && !dialog.isShowing();
                if (canShow) {
                    welcomeActivity.loginSheet.show();
                    return;
                }
                return;
            case 2:
                // Closing the chat screen is the whole action.
                Activity chatActivity = (ChatActivity) this.target;
                chatActivity.finish();
                return;
            case 3:
                FeatureActivationActivity featureActivationActivity = (FeatureActivationActivity) this.target;
                // featureType picks the call: RISE_UP passes 50; ADD_EXTRA_SHOWS, GET_MORE_VISITS
                // and SHOW_IM_ONLINE pass 100; 3X_POPULAR passes 200; each passes 7 as the third
                // argument. A null featureType throws on equals.
                if (featureActivationActivity.featureType.equals("RISE_UP")) {
                    i = 7;
                    featureActivationActivity.activateFeature("RISE_UP", 50, 7);
                    return;
                }
                i = 7;
                if (featureActivationActivity.featureType.equals("ADD_EXTRA_SHOWS")) {
                    featureActivationActivity.activateFeature("ADD_EXTRA_SHOWS", 100, i);
                    return;
                } else if (featureActivationActivity.featureType.equals("GET_MORE_VISITS")) {
                    featureActivationActivity.activateFeature("GET_MORE_VISITS", 100, i);
                    return;
                } else if (featureActivationActivity.featureType.equals("SHOW_IM_ONLINE")) {
                    featureActivationActivity.activateFeature("SHOW_IM_ONLINE", 100, i);
                    return;
                } else if (featureActivationActivity.featureType.equals("3X_POPULAR")) {
                    featureActivationActivity.activateFeature("3X_POPULAR", 200, i);
                    return;
                } else {
                    // Any other featureType opens PaymentsActivity with the type passed under the
                    // PAYMENT_TYPE extra.
                    AppUtils.openActivityWithExtra(featureActivationActivity, PaymentsActivity.class, "PAYMENT_TYPE", featureActivationActivity.featureType);
                    return;
                }
            case 4:
                CardStackFragment dialogOwner = (CardStackFragment) this.target;
                // Cancels the filter sheet only while it is showing; dialog must already exist,
                // because a null dialog throws here.
                if (dialogOwner.dialog.isShowing()) {
                    dialogOwner.dialog.cancel();
                    return;
                }
                return;
            case 5:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                Objects.requireNonNull(editProfileActivity);
                AppUtils.openActivity(editProfileActivity, UploadsActivity.class);
                return;
            case 6:
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                // Opens the fragment's currentUser through its host activity, and getActivity()
                // returns null when the fragment is detached.
                DialogUtils.openProfile(myProfileFragment.getActivity(), myProfileFragment.currentUser, true);
                return;
            default:
                // Any kind other than 0 to 6 lands here and opens the basic-info settings screen.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Objects.requireNonNull(settingsActivity);
                AppUtils.openActivity(settingsActivity, BasicInfoActivity.class);
                return;
        }
    }
}
