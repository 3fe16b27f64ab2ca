/*
 * Handles radio-button changes for two different radio groups, chosen by the kind given to the
 * constructor. Kind 0 stores the chosen status filter on a User as prefStatus. Any other kind
 * stores a smoking code as profile_smoking on the user held by an EditProfileActivity. Only the
 * local object is changed; nothing here saves it.
 */
package nearby;

import android.widget.RadioGroup;

import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import app.model.User;

import java.util.Objects;

public final class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * target must match kind: a User for 0 and an EditProfileActivity for anything else, or the
     * cast in onCheckedChanged throws ClassCastException.
     */
    public FilterCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            case 0:
                // An id other than the three filter buttons falls through to the final return and
                // leaves prefStatus unchanged.
                ParseUser user = (User) target;
                if (checkedId == R.id.radio_filter_all) {
                    user.put("prefStatus", "all");
                    return;
                } else if (checkedId == R.id.radio_filter_online) {
                    user.put("prefStatus", "online");
                    return;
                } else if (checkedId == R.id.radio_filter_new) {
                    user.put("prefStatus", "new");
                    return;
                }
                return;
            default:
                EditProfileActivity editProfileActivity = (EditProfileActivity) target;
                // A null target passes the cast, so it fails here with NullPointerException before
                // any user access.
                Objects.requireNonNull(editProfileActivity);
                if (checkedId == R.id.smoke_not_like) {
                    editProfileActivity.user.put("profile_smoking", "DL");
                    return;
                } else if (checkedId == R.id.smoke_hate) {
                    editProfileActivity.user.put("profile_smoking", "HS");
                    return;
                } else if (checkedId == R.id.smoke_occasionally) {
                    editProfileActivity.user.put("profile_smoking", "OC");
                    return;
                } else if (checkedId == R.id.smoke_heavy) {
                    editProfileActivity.user.put("profile_smoking", "ES");
                    return;
                } else if (checkedId == R.id.smoke_social) {
                    editProfileActivity.user.put("profile_smoking", "SM");
                    return;
                } else if (checkedId == R.id.no_answer) {
                    // No answer stores an empty string rather than removing the key; an unknown id
                    // changes nothing.
                    editProfileActivity.user.put("profile_smoking", "");
                    return;
                } else {
                    return;
                }
        }
    }

    public final int kind;
    public final Object target;
}
