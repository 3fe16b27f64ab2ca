/*
 * Dialog click handler that queues the edit-profile user for saving with saveEventually and then
 * calls populateFields.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class FinishSaveClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public FinishSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored, so every button using this listener does
        // the same thing.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
