/*
 * Mirrors the "cloaked invisibility" switch into the current user's privacyCloakedInvisibility
 * field. Each toggle stores the checked state unchanged, then queues a save.
 */
package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsInvisibleModeActivity;

/**
 * Invisible mode "cloaked invisibility" switch: writes privacyCloakedInvisibility as shown.
 */
public final class CloakedInvisibilityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsInvisibleModeActivity activity;

    public CloakedInvisibilityCheckedListener(SettingsInvisibleModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("privacyCloakedInvisibility", checked);
        // Called without a callback, so nothing here reacts when the save fails, and the switch is
        // not reverted.
        activity.currentUser.saveEventually();
    }
}
