/*
 * Turns the checked living-situation radio button into a two-letter code stored in profile_living
 * on the edit-profile user. The user is changed only in memory; nothing is saved here.
 */
package listeners;

import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class LivingChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public LivingChangeListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        Objects.requireNonNull(editProfileActivity);
        // Each id maps to exactly one code; for example, living_parents gives "PR". no_answer
        // stores "", and an id not listed keeps the old value.
        if (i == R.id.living_myself) {
            editProfileActivity.user.put("profile_living", "MS");
        } else if (i == R.id.living_student) {
            editProfileActivity.user.put("profile_living", "SD");
        } else if (i == R.id.living_parents) {
            editProfileActivity.user.put("profile_living", "PR");
        } else if (i == R.id.living_partner) {
            editProfileActivity.user.put("profile_living", "PN");
        } else if (i == R.id.living_room) {
            editProfileActivity.user.put("profile_living", "RM");
        } else if (i == R.id.no_answer) {
            editProfileActivity.user.put("profile_living", "");
        }
    }
}
