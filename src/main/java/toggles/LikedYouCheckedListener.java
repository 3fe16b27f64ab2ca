package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;

/**
 * Notifications "liked you" switch. Stored inverted like the screen reads it: checked writes pushLikedYou false.
 */
public final class LikedYouCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsNotificationsActivity activity;

    public LikedYouCheckedListener(SettingsNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("pushLikedYou", !checked);
        activity.currentUser.saveEventually();
    }
}
