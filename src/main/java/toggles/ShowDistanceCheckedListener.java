package toggles;

import android.widget.CompoundButton;

import dating.inmessage.net.home.settings.accountPreferences.SettingsPrivacyActivity;

/**
 * Privacy "distance" switch. The screen checks it when the distance is shown (User.isDistanceShown), so checked writes privacyShowDistance false.
 */
public final class ShowDistanceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsPrivacyActivity activity;

    public ShowDistanceCheckedListener(SettingsPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.currentUser.put("privacyShowDistance", !checked);
        activity.currentUser.saveEventually();
    }
}
