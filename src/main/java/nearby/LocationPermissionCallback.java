/*
 * Handles the location permission request made for ManualLocationActivity. On a rationale it shows
 * the permission-required message. When permission is granted it asks the activity's
 * settingsClient for the last location and hands success to MatchedCallback and failure to
 * ActivityCallbacks, both bound to this callback.
 */
package nearby;

import dating.inmessage.net.R;
import dating.inmessage.net.home.nearby.ManualLocationActivity;

import app.tasks.ActivityCallbacks;

import app.tasks2.MatchedCallback;

import permissions.PermissionManager;

import com.google.android.gms.tasks.Task;

public class LocationPermissionCallback implements PermissionManager.PermissionCallback {
    public LocationPermissionCallback(ManualLocationActivity manualLocationActivity) {
        this.activity = manualLocationActivity;
    }

    @Override
    public void onPermissionRationale(PermissionManager.PermissionDeniedInfo permissionDeniedInfo, String... stringVarArgs) {
        PermissionManager.INSTANCE.showRationale(null, this.activity.getString(R.string.msg_permission_required), null, permissionDeniedInfo);
    }

    @Override
    public void onPermissionResult(PermissionManager.PermissionResult permissionResult) {
        // A refused permission does nothing further here.
        if (permissionResult.isGranted()) {
            Task task = activity.settingsClient.getLastLocation();
            task.addOnSuccessListener(this.activity, new MatchedCallback(this, 6));
            task.addOnFailureListener(new ActivityCallbacks(this, 7));
        }
    }

    public final ManualLocationActivity activity;
}
