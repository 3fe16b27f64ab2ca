/*
 * Mirrors the "almost invisible" switch into the current user's privacyAlmostInvisible field. Each
 * toggle stores the checked state as it is, with no inversion, then queues a save.
 */
package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsInvisibleModeActivity;

/**
 * Invisible mode "almost invisible" switch: writes privacyAlmostInvisible as shown.
 */
public final class AlmostInvisibleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsInvisibleModeActivity activity;

    public AlmostInvisibleCheckedListener(SettingsInvisibleModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("privacyAlmostInvisible", checked);
        // No callback is passed, so a failed save is not reported and the switch keeps its new
        // position.
        activity.currentUser.saveEventually();
    }
}
