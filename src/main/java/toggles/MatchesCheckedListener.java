package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;

/**
 * Notifications "matches" switch. Stored inverted like the screen reads it: checked writes pushMatches false.
 */
public final class MatchesCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    public MatchesCheckedListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("pushMatches", !checked);
        activity.currentUser.saveEventually();
    }
}
