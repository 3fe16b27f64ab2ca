package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;

/**
 * Notifications "live" switch. The screen checks it when push is disabled (User.isPushDisabled), so checked writes pushLive false.
 */
public final class DatooLiveCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    public DatooLiveCheckedListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("pushLive", !checked);
        activity.currentUser.saveEventually();
    }
}
