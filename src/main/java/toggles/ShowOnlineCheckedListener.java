package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsPrivacyActivity;

/**
 * Privacy "online status" switch. The screen checks it when the status is shown (User.isOnlineStatusShown), so checked writes privacyShowOnlineStatus false.
 */
public final class ShowOnlineCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsPrivacyActivity activity;

    public ShowOnlineCheckedListener(SettingsPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("privacyShowOnlineStatus", !checked);
        activity.currentUser.saveEventually();
    }
}
