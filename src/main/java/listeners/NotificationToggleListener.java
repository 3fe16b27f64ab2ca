/*
 * Switch listener that writes a user flag when toggled, chosen by type. Type 0 sets
 * videoCallEnabled on the profile fragment's current user to the switch state and saves with
 * saveInBackground. Any other type updates pushFavoritedYou on the notification settings
 * activity's user and queues the save with saveEventually.
 */
package listeners;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object target;

    /**
     * Takes an Object, so the caller must pass a profile fragment for type 0 and a notification
     * settings activity for any other type. A mismatch throws ClassCastException when the switch
     * is toggled.
     */
    public NotificationToggleListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                myProfileFragment.currentUser.put("videoCallEnabled", isChecked);
                myProfileFragment.currentUser.saveInBackground();
                return;
            default:
                SettingsNotificationsActivity settingsNotificationsActivity = (SettingsNotificationsActivity) this.target;
                if (isChecked) {
                    settingsNotificationsActivity.currentUser.put("pushFavoritedYou", Boolean.FALSE);
                    settingsNotificationsActivity.currentUser.saveEventually();
                    return;
                }
                settingsNotificationsActivity.currentUser.put("pushFavoritedYou", Boolean.TRUE);
                settingsNotificationsActivity.currentUser.saveEventually();
                return;
        }
    }
}
