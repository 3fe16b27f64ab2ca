/*
 * Runs one of several screen actions on click, picked by an integer kind given with a target
 * object at construction. onClick switches on kind, casts target to the matching type, and does
 * one of these: selects a purchase row, stores a gender choice and animates the welcome screen
 * away, reports a live stream, opens a dialog for choosing what the user wants, or opens account
 * settings. A kind paired with the wrong target type throws ClassCastException only when clicked.
 */
package app.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.SkuDetails;

import app.callbacks.WelcomeAnimationEndListener;
import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.auth.WelcomeActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.SettingsActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;
import listeners.FinishSaveClickListener;
import listeners.HonestlyWantChangeListener;

import java.util.Objects;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; kinds 0 to 3 have their own branches and every other value opens account
     * settings.
     */
    public final int kind;
    /**
     * Must match the cast for its kind: ConnectionViewHolder, WelcomeActivity,
     * LiveStreamingActivity, EditProfileActivity, or SettingsActivity for the default branch.
     */
    public final Object target;

    public OptionClickListener(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        ConnectionsAdapter.ConnectionViewHolder connectionViewHolder;
        switch (this.kind) {
            case 0:
                connectionViewHolder = (ConnectionsAdapter.ConnectionViewHolder) this.target;
                // This is the same selection update as kind 0 in ActionClickListener2: the static
                // position is set first, then the list is refreshed, then the SkuDetails is stored
                // on the owning PaymentsActivity.
                ConnectionsAdapter.selectedPosition = connectionViewHolder.getAdapterPosition();
                ConnectionsAdapter.ConnectionViewHolder.ConnectionOwner connectionOwner = connectionViewHolder.owner;
                SkuDetails skuDetails = connectionViewHolder.sku;
                PaymentsActivity paymentsActivity = (PaymentsActivity) connectionOwner;
                paymentsActivity.skuAdapter.notifyDataSetChanged();
                paymentsActivity.selectedSku = skuDetails;
                return;
            case 1:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                // apply() writes in the background, so the value may not be on disk yet when the
                // animation ends.
                SharedPreferences.Editor edit = welcomeActivity.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit();
                // Stores the gender as male in the private application_preferences file.
                edit.putString("gender", "male");
                edit.apply();
                // Setting the listener right after startAnimation still works, because the
                // animation only begins on a later frame, after this click returns;
                // WelcomeAnimationEndListener handles its end.
                Animation loadAnimation = AnimationUtils.loadAnimation(welcomeActivity, R.anim.exit_to_left);
                loadAnimation.setDuration(400);
                welcomeActivity.contentView.startAnimation(loadAnimation);
                loadAnimation.setAnimationListener(new WelcomeAnimationEndListener(welcomeActivity));
                return;
            case 2:
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) this.target;
                // The reason key is passed exactly as spelled here, so anything matching it
                // elsewhere needs this exact text.
                liveStreamingActivity.reportStream("VIOLANCE_OR_THREATS");
                return;
            case 3:
                EditProfileActivity appCompatActivity = (EditProfileActivity) this.target;
                Objects.requireNonNull(appCompatActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
                String string = appCompatActivity.getString(R.string.profile_what_i_want);
                // The title string is set as the title, false as cancelable, and the inflated
                // layout as the view.
                AlertDialog.Builder params = builder;
                params.setTitle(string);
                params.setCancelable(false);
                // Inflated with a null parent, so the XML root's layout params are not applied;
                // the dialog supplies the container.
                View inflate = appCompatActivity.getLayoutInflater().inflate(R.layout.include_profile_what_i_want, null);
                builder.setView(inflate);
                RadioGroup radioGroup = inflate.findViewById(R.id.what_i_want_group);
                RadioButton radioButton = inflate.findViewById(R.id.what_just_chat);
                RadioButton radioButton2 = inflate.findViewById(R.id.what_casual);
                RadioButton radioButton3 = inflate.findViewById(R.id.what_serious);
                RadioButton radioButton4 = inflate.findViewById(R.id.what_lets_see);
                // The stored code must be non-null, and requireNonNull throws NullPointerException
                // for a user with no value set.
                String whatIWant = appCompatActivity.user.getHonestlyWant();
                Objects.requireNonNull(whatIWant);
                // 65535 is char's value for -1 and marks no match; it falls to the default branch
                // below.
                char c = 65535;
                // A string switch lowered to hashCode plus equals: each label is the code's
                // hashCode, for example "JC" is 74*31+67 = 2361, and the equals checks rule out
                // collisions.
                switch (whatIWant.hashCode()) {
                    case 2361:
                        if (whatIWant.equals("JC")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 2640:
                        if (whatIWant.equals("SC")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 2656:
                        if (whatIWant.equals("SS")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 2769:
                        if (whatIWant.equals("WH")) {
                            c = 3;
                            break;
                        }
                        break;
                }
                // JC, SC, SS and WH check the four buttons in that order; any other code,
                // including an empty one, also checks what_lets_see, so one button always starts
                // selected.
                switch (c) {
                    case 0:
                        radioButton.setChecked(true);
                        break;
                    case 1:
                        radioButton2.setChecked(true);
                        break;
                    case 2:
                        radioButton3.setChecked(true);
                        break;
                    case 3:
                        radioButton4.setChecked(true);
                        break;
                    default:
                        radioButton4.setChecked(true);
                        break;
                }
                // The listener is attached after the initial check, so the preselection does not
                // trigger it; only later taps reach HonestlyWantChangeListener.
                radioGroup.setOnCheckedChangeListener(new HonestlyWantChangeListener(appCompatActivity));
                // The dialog has only a positive button and is not cancelable, so tapping OK is
                // the only way to close it.
                builder.setPositiveButton(appCompatActivity.getString(R.string.ok), new FinishSaveClickListener(appCompatActivity));
                builder.create();
                builder.show();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Objects.requireNonNull(settingsActivity);
                // This is the default for any kind other than 0 to 3.
                AppUtils.openActivity(settingsActivity, AccountActivity.class);
                return;
        }
    }
}
