/*
 * On a dialog button press, queues the edit-profile user for saving with saveEventually, then
 * calls populateFields on the activity.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class ConfirmSaveClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public ConfirmSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Neither argument is read, so the result is the same whichever dialog button triggers it.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
