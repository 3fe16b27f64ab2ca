/*
 * Stores the checked option of the honestly-want group as a two-letter code in
 * profile_honestly_want on the edit-profile user. It does not save; persisting is left to a later
 * save call.
 */
package listeners;

import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class HonestlyWantChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public HonestlyWantChangeListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        Objects.requireNonNull(editProfileActivity);
        if (i == R.id.what_just_chat) {
            editProfileActivity.user.put("profile_honestly_want", "JC");
        } else if (i == R.id.what_casual) {
            editProfileActivity.user.put("profile_honestly_want", "SC");
        } else if (i == R.id.what_serious) {
            editProfileActivity.user.put("profile_honestly_want", "SS");
        } else if (i == R.id.what_lets_see) {
            // This group has no no-answer branch, so once a value is set this listener can change
            // it but never clear it.
            editProfileActivity.user.put("profile_honestly_want", "WH");
        }
    }
}
