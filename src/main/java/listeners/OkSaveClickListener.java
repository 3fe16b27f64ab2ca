/*
 * Dialog button handler that queues a saveEventually of the edit-profile user and then refreshes
 * the activity's fields.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class OkSaveClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public OkSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Used as the OK button of the body type dialog. Because it ignores its arguments, it
        // saves whatever the radio listener has already staged on the user.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
