/*
 * Radio group listener for two screens, chosen by type. Type 0 writes a kids code on the
 * edit-profile user without saving. Any other type writes "male" or "female" as the gender on the
 * basic-info user and queues the save at once. The target must be the activity that matches the
 * type, or the cast in onCheckedChanged throws ClassCastException.
 */
package listeners;

import android.widget.RadioGroup;

import dating.inmessage.net.R;
import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.basicInfo.BasicInfoActivity;

import java.util.Objects;

public final class KidsOrGenderChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final int type;
    public final Object target;

    public KidsOrGenderChangeListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.type = i;
        this.target = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.type) {
            case 0:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                Objects.requireNonNull(editProfileActivity);
                // Kids codes come from the checked id passed in. Choosing no answer stores an
                // empty string, and an id not listed changes nothing.
                if (i == R.id.kids_grown) {
                    editProfileActivity.user.put("profile_kids", "GU");
                    return;
                } else if (i == R.id.kids_already) {
                    editProfileActivity.user.put("profile_kids", "AH");
                    return;
                } else if (i == R.id.kids_no_never) {
                    editProfileActivity.user.put("profile_kids", "NN");
                    return;
                } else if (i == R.id.kids_someday) {
                    editProfileActivity.user.put("profile_kids", "SY");
                    return;
                } else if (i == R.id.no_answer) {
                    editProfileActivity.user.put("profile_kids", "");
                    return;
                } else {
                    return;
                }
            default:
                BasicInfoActivity basicInfoActivity = (BasicInfoActivity) this.target;
                Objects.requireNonNull(basicInfoActivity);
                // The gender branch ignores the id argument and re-reads the group's checked
                // button, comparing it with the activity's own male and female buttons. Any other
                // selection, including none, leaves gender as it was and saves nothing.
                if (radioGroup.getCheckedRadioButtonId() == basicInfoActivity.maleButton.getId()) {
                    basicInfoActivity.user.put("gender", "male");
                    basicInfoActivity.user.saveEventually();
                    return;
                } else if (radioGroup.getCheckedRadioButtonId() == basicInfoActivity.femaleButton.getId()) {
                    basicInfoActivity.user.put("gender", "female");
                    basicInfoActivity.user.saveEventually();
                    return;
                } else {
                    return;
                }
        }
    }
}
