/*
 * Maps the checked radio button id of the body type group to a two-letter code and writes it into
 * the user's profile_boty_type field. It only changes the user in memory and queues no save. The
 * change is persisted by a later save, such as the OkSaveClickListener that is paired with this
 * listener in ProfileOptionsClickListener.
 */
package listeners;

import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class BodyTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public BodyTypeChangeListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        Objects.requireNonNull(editProfileActivity);
        if (i == R.id.body_athl) {
            editProfileActivity.user.put("profile_boty_type", "AT");
        } else if (i == R.id.body_average) {
            editProfileActivity.user.put("profile_boty_type", "AV");
        } else if (i == R.id.body_big) {
            editProfileActivity.user.put("profile_boty_type", "BB");
        } else if (i == R.id.body_extra) {
            editProfileActivity.user.put("profile_boty_type", "EP");
        } else if (i == R.id.body_musc) {
            editProfileActivity.user.put("profile_boty_type", "ML");
        } else if (i == R.id.body_slim) {
            editProfileActivity.user.put("profile_boty_type", "SL");
        } else if (i == R.id.no_answer) {
            // Choosing no answer sets the field to an empty string rather than removing it. An id
            // not listed here leaves the field untouched.
            editProfileActivity.user.put("profile_boty_type", "");
        }
    }
}
