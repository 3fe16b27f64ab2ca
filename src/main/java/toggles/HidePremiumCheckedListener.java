/*
 * Mirrors the "hide premium status" switch into the current user's privacyHidePremiumStatus field.
 * Each toggle stores the checked state unchanged, then queues a save.
 */
package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsInvisibleModeActivity;

/**
 * Invisible mode "hide premium status" switch: writes privacyHidePremiumStatus as shown.
 */
public final class HidePremiumCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsInvisibleModeActivity activity;

    public HidePremiumCheckedListener(SettingsInvisibleModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("privacyHidePremiumStatus", checked);
        // No callback is given, so a failed save goes unnoticed here and the switch stays where
        // the user left it.
        activity.currentUser.saveEventually();
    }
}
