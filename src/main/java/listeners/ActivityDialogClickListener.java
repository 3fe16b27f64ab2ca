/*
 * Dialog click handler whose action depends on the type given at construction. Type 0 queues a
 * save of the edit-profile user and refreshes its fields; any other type calls logOut(true) on the
 * account activity.
 */
package listeners;

import android.content.DialogInterface;

import dating.inmessage.net.home.profile.EditProfileActivity;
import dating.inmessage.net.home.settings.account.AccountActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    /**
     * Held as Object and cast in onClick, so the activity passed in must match the type, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    public ActivityDialogClickListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.type = i;
        this.target = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                editProfileActivity.user.saveEventually();
                editProfileActivity.populateFields();
                return;
            default:
                AccountActivity accountActivity = (AccountActivity) this.target;
                accountActivity.logOut(true);
                return;
        }
    }
}
