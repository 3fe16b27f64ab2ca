/*
 * Reads a body height typed into a dialog's text field. On click it stores the height as an int in
 * profile_body_height, queues a save and refreshes the edit-profile activity's fields.
 */
package listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import dating.inmessage.net.home.profile.EditProfileActivity;

import java.util.Objects;

public final class BodyHeightDialogClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;
    public final EditText input;

    public BodyHeightDialogClickListener(EditProfileActivity editProfileActivity, EditText editText) {
        this.activity = editProfileActivity;
        this.input = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditProfileActivity editProfileActivity = this.activity;
        EditText editText = this.input;
        Objects.requireNonNull(editProfileActivity);
        String trim = editText.getText().toString().trim();
        // At least two trimmed characters are required, so "9" is dropped and "175" goes on to
        // parsing.
        if (!trim.isEmpty() && trim.length() >= 2) {
            // Non-digit input such as "abc" is ignored. The value is stored
            // as an int, not a string.
            int height;
            try {
                height = Integer.parseInt(trim);
            } catch (NumberFormatException e) {
                // Returning here skips the put, the save and the refresh, so the stored height
                // stays as it was.
                return;
            }
            editProfileActivity.user.put("profile_body_height", height);
            editProfileActivity.user.saveEventually();
            editProfileActivity.populateFields();
        }
    }
}
