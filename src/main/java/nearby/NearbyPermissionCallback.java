package nearby;

import dating.inmessage.net.R;
import permissions.PermissionManager;

/**
 * Location permission asked by the Nearby tab when no location is stored: once granted, the last
 * known location is read; otherwise the permission-required rationale is shown.
 */
public class NearbyPermissionCallback implements PermissionManager.PermissionCallback {

    public final NearbyFragment fragment;

    public NearbyPermissionCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(PermissionManager.PermissionResult result) {
        if (result.isGranted()) {
            fragment.fetchLastLocation();
        }
    }

    @Override
    public void onPermissionRationale(PermissionManager.PermissionDeniedInfo deniedInfo, String... permissions) {
        PermissionManager.INSTANCE.showRationale(null, fragment.getString(R.string.msg_permission_required), null, deniedInfo);
    }
}
