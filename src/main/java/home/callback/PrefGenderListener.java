/*
 * Writes the radio group's choice into the user's prefGender field as male, female or both. A
 * checked id matching none of the three buttons leaves the field unchanged, and nothing is saved
 * here.
 */
package home.callback;

import android.widget.RadioGroup;

import dating.inmessage.net.R;

import app.model.User;

public final class PrefGenderListener implements RadioGroup.OnCheckedChangeListener {
    public final User user;

    public PrefGenderListener(User user) {
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        User user = this.user;
        if (checkedId == R.id.radio_male) {
            user.put("prefGender", "male");
        } else if (checkedId == R.id.radio_female) {
            user.put("prefGender", "female");
        } else if (checkedId == R.id.radio_both) {
            user.put("prefGender", "both");
        }
    }
}
