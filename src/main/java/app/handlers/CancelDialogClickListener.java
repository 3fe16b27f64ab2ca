/*
 * Click handler that cancels the center sheet dialog and then opens a chat with the stored user
 * from the given activity.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import app.model.User;

import dating.inmessage.net.modules.centersheet.CenterSheetDialog;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final CenterSheetDialog dialog;
    public final Activity activity;
    public final User user;

    public CancelDialogClickListener(CenterSheetDialog dialog, Activity activity, User user) {
        this.dialog = dialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before the chat is opened.
        dialog.cancel();
        AppUtils.openChat(activity, user);
    }
}
