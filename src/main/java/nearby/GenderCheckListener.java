/*
 * Writes the gender chosen in a radio group to the given User as prefGender (male, female or
 * both); any other id leaves the value unchanged, and nothing is saved.
 */
package nearby;

import android.widget.RadioGroup;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.model.User;

public final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    public GenderCheckListener(User user) {
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ParseUser parseUser = this.user;
        if (checkedId == R.id.radio_male) {
            parseUser.put("prefGender", "male");
        } else if (checkedId == R.id.radio_female) {
            parseUser.put("prefGender", "female");
        } else if (checkedId == R.id.radio_both) {
            parseUser.put("prefGender", "both");
        }
    }

    public final User user;
}
