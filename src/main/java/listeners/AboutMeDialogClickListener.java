/*
 * Handles a dialog button that saves the text typed into a field. On click it trims the text and,
 * when it is long enough, writes it to the edit-profile user's aboutMe field, queues a save and
 * refreshes the activity's fields.
 */
package listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class AboutMeDialogClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;
    public final EditText input;

    public AboutMeDialogClickListener(EditProfileActivity editProfileActivity, EditText editText) {
        this.activity = editProfileActivity;
        this.input = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        EditText editText = this.input;
        Objects.requireNonNull(editProfileActivity);
        String trim = editText.getText().toString().trim();
        // The trimmed text needs at least three characters, so "hi" is dropped and "hey" is
        // stored. Shorter input leaves the user and the screen untouched.
        if (!trim.isEmpty() && trim.length() > 2) {
            editProfileActivity.user.put("aboutMe", trim);
            editProfileActivity.user.saveEventually();
            editProfileActivity.populateFields();
        }
    }
}
