/*
 * Sends a compound-button toggle to one of three targets, picked by the type given to the
 * constructor. Type 0 enables the signup create-account button only while the terms box is
 * checked. Type 1 stores the state as voiceCallEnabled on the profile's user and saves it in the
 * background. Any other type writes pushMessages as the opposite of the checked state, so checked
 * means push messages off.
 */
package app.callbacks;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsNotificationsActivity;

import listeners.MyProfileFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int type;

    public CheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                SignupFragment signupFragment = (SignupFragment) target;
                if (isChecked) {
                    signupFragment.createAccountButton.setEnabled(true);
                    return;
                } else {
                    signupFragment.createAccountButton.setEnabled(false);
                    return;
                }
            case 1:
                MyProfileFragment myProfileFragment = (MyProfileFragment) target;
                myProfileFragment.currentUser.put("voiceCallEnabled", isChecked);
                // saveInBackground tries the save now. The notifications branch below uses
                // saveEventually instead, which Parse queues and retries when the device is
                // offline.
                myProfileFragment.currentUser.saveInBackground();
                return;
            default:
                SettingsNotificationsActivity settingsNotificationsActivity = (SettingsNotificationsActivity) target;
                // Inverted mapping: checked stores FALSE and unchecked stores TRUE.
                if (isChecked) {
                    settingsNotificationsActivity.currentUser.put("pushMessages", Boolean.FALSE);
                    settingsNotificationsActivity.currentUser.saveEventually();
                    return;
                }
                settingsNotificationsActivity.currentUser.put("pushMessages", Boolean.TRUE);
                settingsNotificationsActivity.currentUser.saveEventually();
                return;
        }
    }
}
