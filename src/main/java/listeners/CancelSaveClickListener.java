/*
 * Dialog button handler that queues a save of the edit-profile user with saveEventually and then
 * refreshes the activity's fields.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class CancelSaveClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public CancelSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored, so any button wired to this listener
        // behaves the same.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
