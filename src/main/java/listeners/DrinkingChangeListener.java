/*
 * Turns the checked drinking option into a two-letter code stored under profile_drinking on the
 * edit-profile user. Only the in-memory user changes; no save is queued here.
 */
package listeners;

import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class DrinkingChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public DrinkingChangeListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        Objects.requireNonNull(editProfileActivity);
        // The checked id arrives as the second argument. Clearing the group passes -1, which
        // matches no branch and keeps the earlier value.
        if (i == R.id.drink_do_not) {
            editProfileActivity.user.put("profile_drinking", "DD");
        } else if (i == R.id.drink_drink_lot) {
            editProfileActivity.user.put("profile_drinking", "DT");
        } else if (i == R.id.drink_socially) {
            editProfileActivity.user.put("profile_drinking", "DS");
        } else if (i == R.id.drink_against) {
            editProfileActivity.user.put("profile_drinking", "AD");
        } else if (i == R.id.no_answer) {
            // Choosing no answer stores an empty string, the same value the other profile radio
            // listeners use for no answer.
            editProfileActivity.user.put("profile_drinking", "");
        }
    }
}
