/*
 * On a dialog button press, queues the edit-profile user for saving with saveEventually and then
 * calls populateFields.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class ReturnSaveClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public ReturnSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Neither argument is read, so any button attached to this listener gives the same save
        // and refresh.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
