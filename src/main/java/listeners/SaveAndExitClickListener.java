/*
 * Dialog click handler that queues a saveEventually of the edit-profile user and then refreshes
 * the activity's fields.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class SaveAndExitClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public SaveAndExitClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index and the dialog are ignored, so whichever button triggers this listener,
        // the same save and refresh follow.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
