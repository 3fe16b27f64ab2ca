/*
 * Maps the relationship radio choice to a code in profile_relationship on the edit-profile user:
 * complicated gives "CP", single gives "SG", taken gives "TK" and no answer gives an empty string.
 * No save is queued here.
 */
package listeners;

import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class RelationshipChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public RelationshipChangeListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        Objects.requireNonNull(editProfileActivity);
        // Only the four listed ids change the field; any other id leaves the earlier value as it
        // is.
        if (i == R.id.relation_complicated) {
            editProfileActivity.user.put("profile_relationship", "CP");
        } else if (i == R.id.single) {
            editProfileActivity.user.put("profile_relationship", "SG");
        } else if (i == R.id.taken) {
            editProfileActivity.user.put("profile_relationship", "TK");
        } else if (i == R.id.no_answer) {
            editProfileActivity.user.put("profile_relationship", "");
        }
    }
}
