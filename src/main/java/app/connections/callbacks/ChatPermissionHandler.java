package app.connections.callbacks;

import android.Manifest;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

import actions.UiAction;

import permissions.PermissionManager;

import tasks.UiTask;

/**
 * Receives the outcome of a permission request made from the chat screen and sends the result back
 * to that activity.
 */
public class ChatPermissionHandler implements PermissionManager.PermissionCallback {
    public final ChatActivity activity;

    public ChatPermissionHandler(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog has no title. deniedInfo is passed through unchanged so the dialog can act on the
     * denied request.
     */
    @Override
    public void onPermissionDenied(PermissionManager.PermissionDeniedInfo deniedInfo, String... permissions) {
        // When permission is denied
        PermissionManager.PermissionDialog.show(
                null,
                activity.getString(R.string.msg_permission_required),
                activity.getString(R.string.ok),
                deniedInfo
        );
    }

    @Override
    public void onPermissionRequestResult(final PermissionManager.PermissionResult permissionResult) {
        // Once user grants all requested permission
        if (permissionResult.isGranted()) {
            activity.onPermissionsGranted();
        } else {
            // When permission is denied
            if (permissionResult.isDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.runOnUiThread(new UiTask(this, 3));
            } else if (permissionResult.isDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                activity.runOnUiThread(new androidx.emoji2.text.k_2(this, 4));
            } else if (permissionResult.isDenied(Manifest.permission.CAMERA)) {
                activity.runOnUiThread(new androidx.emoji2.text.l_2(this, 4));
            } else {
                activity.runOnUiThread(new UiAction(this, 1));
            }

        }
    }
}
