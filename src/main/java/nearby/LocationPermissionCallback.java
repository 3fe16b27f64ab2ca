package nearby;

import dating.inmessage.net.R;
import dating.inmessage.net.home.nearby.ManualLocationActivity;

import app.tasks.ActivityCallbacks;

import app.tasks2.CallbackAdapter;

import permissions.PermissionManager;

import z8.k_2;

public class LocationPermissionCallback implements PermissionManager.PermissionCallback {
    public LocationPermissionCallback(ManualLocationActivity manualLocationActivity) {
        this.activity = manualLocationActivity;
    }

    @Override
    public void onDenied(PermissionManager.PermissionDeniedInfo permissionDeniedInfo, String... stringVarArgs) {
        // On denial, shows the rationale with the permission-required message.
        PermissionManager.INSTANCE.showRationale(null, this.activity.getString(R.string.msg_permission_required), null, permissionDeniedInfo);
    }

    @Override
    public void onResult(PermissionManager.PermissionResult permissionResult) {
        // Nothing happens unless the permission is granted. The success and failure listeners are
        // attached to the same task with codes 6 and 7.
        if (permissionResult.isGranted()) {
            k_2 task = activity.settingsClient.e();
            task.g(this.activity, new CallbackAdapter(this, 6));
            task.f(new ActivityCallbacks(this, 7));
        }
    }

    public final ManualLocationActivity activity;
}
