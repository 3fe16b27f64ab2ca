/*
 * Writes a radio group choice into a user object, with kind selecting the screen. Kind 0 treats
 * target as a User and sets prefGender. Any other kind treats target as an EditProfileActivity and
 * sets a code in its user's profile_sexuality. Values are only put on the object, not saved, and a
 * checked id that matches no branch leaves the field unchanged.
 */
package app.live.callbacks;

import android.widget.RadioGroup;

import com.parse.ParseUser;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;

import app.model.User;

public final class RadioPreferenceListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onCheckedChanged throws.
     */
    public final Object target;

    public RadioPreferenceListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int radio) {

        switch (kind) {
            default:
                EditProfileActivity editProfileActivity = (EditProfileActivity)this.target;

                int i = EditProfileActivity.defaultIndex;
                if (radio == R.id.bisexual) {
                    editProfileActivity.user.put("profile_sexuality", "BS");
                }
                else if (radio == R.id.lesbian) {
                    editProfileActivity.user.put("profile_sexuality", "LB");
                }
                else if (radio == R.id.ask_me) {
                    editProfileActivity.user.put("profile_sexuality", "AM");
                }
                else if (radio == R.id.straight) {
                    editProfileActivity.user.put("profile_sexuality", "ST");
                }
                else if (radio == R.id.no_answer) {
                    // "No answer" is stored as an empty string rather than by removing the key.
                    editProfileActivity.user.put("profile_sexuality", "");
                }
                break;
            case 0:
                ParseUser parseUser = (User)this.target;
                int n = LiveBroadcastFragment.DEFAULT_TAB;
                // The live stream queries read prefGender, and "both" turns their gender filter
                // off.
                if (radio == R.id.radio_male) {
                    parseUser.put("prefGender", "male");
                }
                else if (radio == R.id.radio_female) {
                    parseUser.put("prefGender", "female");
                }
                else if (radio == R.id.radio_both) {
                    parseUser.put("prefGender", "both");
                }
                break;
        }
    }
}
