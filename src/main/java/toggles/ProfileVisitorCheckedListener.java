package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;

/**
 * Notifications "profile visitor" switch. Stored inverted like the screen reads it: checked writes pushProfileVisitor false.
 */
public final class ProfileVisitorCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    public ProfileVisitorCheckedListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("pushProfileVisitor", !checked);
        activity.currentUser.saveEventually();
    }
}
