/*
 * Queues a saveEventually of the edit-profile user when a dialog button is pressed, then refreshes
 * the activity's fields.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;

public final class DismissSaveClickListener implements DialogInterface.OnClickListener {

    public final EditProfileActivity activity;

    public DismissSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both arguments go unused, so the save and the refresh happen for any button this
        // listener is attached to.
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.user.saveEventually();
        editProfileActivity.populateFields();
    }
}
