/*
 * Receives PermissionManager's callbacks on behalf of a ChatActivity. A rationale request shows a
 * fixed permission-required message with an OK button. A result that reports every permission
 * granted hands control back through onPermissionsGranted. Any denial posts a ViewUpdateRunnable
 * to the activity's UI thread.
 */
package app.connections.callbacks;

import android.Manifest;

import dating.inmessage.net.R;
import dating.inmessage.net.home.connections.ChatActivity;

import app.call.tasks.ViewUpdateRunnable;

import permissions.PermissionManager;

public class ChatPermissionHandler implements PermissionManager.PermissionCallback {
    public final ChatActivity activity;

    public ChatPermissionHandler(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * The first argument is passed as null and deniedInfo is forwarded as received; the
     * permissions varargs are not read.
     */
    @Override
    public void onPermissionRationale(PermissionManager.PermissionDeniedInfo deniedInfo, String... permissions) {
        // When permission is denied
        PermissionManager.INSTANCE.showRationale(
                null,
                activity.getString(R.string.msg_permission_required),
                activity.getString(R.string.ok),
                deniedInfo
        );
    }

    /**
     * isGranted is tested first, so the denial checks below run only when the result is not a full
     * grant.
     */
    @Override
    public void onPermissionResult(final PermissionManager.PermissionResult permissionResult) {
        // Once user grants all requested permission
        if (permissionResult.isGranted()) {
            activity.onPermissionsGranted();
        } else {
            // When a permission is denied the chat shows the missing-permission state
            // (ViewUpdateRunnable kind 1), whichever permission it was.
            if (permissionResult.isDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // runOnUiThread makes the view update run on the activity's UI thread, whatever
                // thread delivers the permission result.
                activity.runOnUiThread(new ViewUpdateRunnable(this, 1));
            } else if (permissionResult.isDenied(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                activity.runOnUiThread(new ViewUpdateRunnable(this, 1));
            } else if (permissionResult.isDenied(Manifest.permission.CAMERA)) {
                activity.runOnUiThread(new ViewUpdateRunnable(this, 1));
            } else {
                activity.runOnUiThread(new ViewUpdateRunnable(this, 1));
            }

        }
    }
}
