/*
 * Stateless dialog button handler that cancels whichever dialog it is attached to. Because it
 * keeps no state, the one shared INSTANCE can serve every dialog.
 */
package app.live.callbacks;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
